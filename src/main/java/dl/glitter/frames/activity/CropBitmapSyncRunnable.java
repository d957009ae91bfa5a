/*
 * Passes the bitmap swap to the activity's handler, waits on a one-count latch until the swap
 * finishes, and then runs refreshRunnable. If this runs on the handler's own thread, await never
 * returns, because the posted task can't start.
 */
package dl.glitter.frames.activity;

import android.graphics.Bitmap;

import java.util.concurrent.CountDownLatch;

class CropBitmapSyncRunnable implements Runnable {

    CropBitmapSyncRunnable(CropPhotoActivity activity) {
        this.activity = activity;
    }

    final CropPhotoActivity activity;

    @Override
    public void run() {
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        final Bitmap newBitmap = activity.bitmap;
        activity.handler.post(new CropBitmapPostRunnable(this, newBitmap, countDownLatch));
        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            // An interrupt while waiting becomes an unchecked exception, and refreshRunnable is
            // skipped.
            throw new RuntimeException(e);
        }
        activity.refreshRunnable.run();
    }
}
