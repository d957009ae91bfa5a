/*
 * Holds one bitmap so that a later call to run passes it to the activity's restoreBitmap, on
 * whatever thread runs it.
 */
package dl.glitter.frames.activity;

import android.graphics.Bitmap;

class CropRestoreBitmapRunnable implements Runnable {
    final Bitmap bitmap;
    final CropPhotoActivity activity;

    CropRestoreBitmapRunnable(CropPhotoActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        activity.restoreBitmap(bitmap);
    }
}
