/*
 * Click handler that hides both panels and restores the unedited originalBitmap, both as the
 * shared current bitmap and in the preview. Any effect applied before is dropped.
 */
package dl.glitter.frames.activity;

import android.view.View;

import dl.glitter.frames.utils.AppState;

class EditPhotoResetListener implements View.OnClickListener {
    EditPhotoResetListener(EditPhotoActivity activity) {
        this.activity = activity;
    }

    final EditPhotoActivity activity;

    @Override
    public void onClick(View v) {
//Close the panels if open
        activity.overlayGallery.setVisibility(View.GONE);
        activity.effectGallery.setVisibility(View.GONE);
        //Reset image to the original
        AppState.currentBitmap = activity.originalBitmap;
        activity.resultView.setImageBitmap(AppState.currentBitmap);
    }
}
