/*
 * Handles a choice in the photo-source dialog. Index 0 opens the gallery picker, and every other
 * value starts the camera.
 */
package dl.glitter.frames.activity;

import android.content.DialogInterface;

class EditFrameDialogListener implements DialogInterface.OnClickListener {
    final EditFrameActivity activity;

    EditFrameDialogListener(EditFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            activity.pickFromGallery();
        } else {
            activity.launchCamera();
        }
    }
}
