/*
 * Click handler that sends the on-screen back button through onBackPressed, so it acts like the
 * system back key.
 */
package dl.glitter.frames.activity;

import android.view.View;

class EditPhotoBackListener implements View.OnClickListener {
    EditPhotoBackListener(EditPhotoActivity activity) {
        this.activity = activity;
    }
    final EditPhotoActivity activity;

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
