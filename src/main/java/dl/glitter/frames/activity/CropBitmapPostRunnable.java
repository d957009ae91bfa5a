/*
 * Runs on the handler's thread. It puts a new bitmap into the crop view and recycles the old one,
 * recenters the view if it is unscaled, and then releases the thread waiting on the latch.
 */
package dl.glitter.frames.activity;

import android.graphics.Bitmap;

import java.util.concurrent.CountDownLatch;

class CropBitmapPostRunnable implements Runnable {
    final CountDownLatch latch;

    CropBitmapPostRunnable(CropBitmapSyncRunnable owner, Bitmap bitmap, CountDownLatch latch) {
        this.owner = owner;
        this.bitmap = bitmap;
        this.latch = latch;
    }

    final Bitmap bitmap;
    final CropBitmapSyncRunnable owner;

    @Override
    public void run() {
        if (bitmap != owner.activity.bitmap && bitmap != null) {
            // The view gets the new bitmap before the old one is recycled, so the view never holds
            // a recycled bitmap.
            owner.activity.imageView.setImageBitmapResetBase(bitmap, true);
            owner.activity.bitmap.recycle();
            owner.activity.bitmap = bitmap;
        }
        if (owner.activity.imageView.getScale() == 1F) {
            owner.activity.imageView.center(true, true);
        }

        // This must be the last step, because the waiting thread goes on to refreshRunnable as
        // soon as the count reaches zero.
        latch.countDown();
    }
}
