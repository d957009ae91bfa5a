/*
 * Click handler for the save button. It hides both panels, then acts on AppState.currentBitmap. In
 * editor mode it writes that bitmap to storage. Otherwise it returns RESULT_OK to the calling
 * screen and closes. If there is no current bitmap, it only shows a not-found toast.
 */
package dl.glitter.frames.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import dl.glitter.frames.R;
import dl.glitter.frames.utils.AppState;

class EditPhotoSaveListener implements View.OnClickListener {
    EditPhotoSaveListener(EditPhotoActivity activity) {
        this.activity = activity;
    }

    final EditPhotoActivity activity;

    @Override
    public void onClick(View v) {
        //Close the panels if open
        activity.overlayGallery.setVisibility(View.GONE);
        activity.effectGallery.setVisibility(View.GONE);

        if (AppState.currentBitmap != null) {
            //Save to external storage
            if (activity.editorMode) {
                // The success toast appears only when saveImage returns true. A failed save shows
                // nothing here.
                if (activity.saveImage(AppState.currentBitmap)) {
                    Toast.makeText(activity.getApplicationContext(), activity
                            .getString(R.string.msg_saveToSD), Toast.LENGTH_SHORT).show();
                }

            } else {
                //Return to parent activity
                activity.setResult(Activity.RESULT_OK, new Intent());
                activity.onBackPressed();
            }
        } else {
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.msg_imgNotFound),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
