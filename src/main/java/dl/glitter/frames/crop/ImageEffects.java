/*
 * Builds a new rotated copy of a bitmap through a rotation matrix, leaving the source unchanged.
 */
package dl.glitter.frames.crop;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class ImageEffects {

    /** A new bitmap, the source turned by degrees. */
    public static Bitmap rotate(Bitmap bitmap, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The result takes the rotated bounds, so 90 degrees turns 400x300 into 300x400.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
