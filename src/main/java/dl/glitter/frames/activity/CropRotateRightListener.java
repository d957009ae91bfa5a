/*
 * Click handler that turns the crop image by 90 degrees and stores the result in activity.bitmap.
 * It then resets the view to the rotated image and runs refreshRunnable.
 */
package dl.glitter.frames.activity;

import android.view.View;

import dl.glitter.frames.crop.ImageEffects;
import dl.glitter.frames.crop.RotateBitmap;

class CropRotateRightListener implements View.OnClickListener {
    final CropPhotoActivity activity;

    CropRotateRightListener(CropPhotoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.bitmap = ImageEffects.rotate(activity.bitmap, 90.0F);
        activity.imageView.setImageRotateBitmapResetBase(new RotateBitmap(activity.bitmap), true);
        activity.refreshRunnable.run();
    }
}
