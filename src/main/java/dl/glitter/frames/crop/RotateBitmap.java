/*
 * Wraps the bitmap that the crop view shows; ImageViewTouchBase and CropImageView read its
 * package-private field directly.
 */
package dl.glitter.frames.crop;

import android.graphics.Bitmap;

/**
 * The bitmap that the crop view shows. The crop screen turns the pixels themselves
 * (ImageEffects.rotate), so the bitmap is shown as it is.
 */
public class RotateBitmap {
    final Bitmap bitmap;

    public RotateBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
