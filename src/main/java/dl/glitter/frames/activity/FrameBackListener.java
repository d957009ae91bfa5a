/*
 * Click handler that sends the on-screen back button through onBackPressed, like the system back
 * key.
 */
package dl.glitter.frames.activity;

import android.view.View;

class FrameBackListener implements View.OnClickListener {
    FrameBackListener(FrameActivity activity) {
        this.activity = activity;
    }
    final FrameActivity activity;

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
