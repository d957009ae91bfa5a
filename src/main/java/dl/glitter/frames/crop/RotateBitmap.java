package dl.glitter.frames.crop;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * A bitmap with the rotation, in degrees, that it is shown with; the crop screen turns the
 * pixels themselves, so its rotation is 0.
 */
public class RotateBitmap {
    final Bitmap bitmap;
    final int rotation;

    public RotateBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.rotation = 0;
    }

    /** Turns the bitmap about its centre. */
    Matrix getRotateMatrix() {
        Matrix matrix = new Matrix();
        matrix.setRotate(rotation, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
        return matrix;
    }
}
