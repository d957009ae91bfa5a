package dl.glitter.frames.activity;

import android.graphics.Bitmap;
import android.view.View;

import dl.glitter.frames.crop.ImageEffects;
import dl.glitter.frames.crop.RotateBitmap;

/**
 * Turns the crop source by -90 degrees, shows it with the view's base matrix reset, then runs the
 * shared refresh.
 */
class CropRotateLeftListener implements View.OnClickListener {
    CropRotateLeftListener(CropPhotoActivity activity) {
        this.activity = activity;
    }

    final CropPhotoActivity activity;

    @Override
    public void onClick(View v) {
        Bitmap bitmap = activity.bitmap;
        // The result is stored on the activity first, because the new RotateBitmap is built from
        // activity.bitmap.
        bitmap = ImageEffects.rotate(bitmap, -90.0F);
        activity.bitmap = bitmap;
        RotateBitmap rotateBitmap = new RotateBitmap(activity.bitmap);
        activity.imageView.setImageRotateBitmapResetBase(rotateBitmap, true);
        activity.refreshRunnable.run();
    }
}
