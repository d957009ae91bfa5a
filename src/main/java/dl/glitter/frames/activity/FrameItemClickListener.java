/*
 * Handles a tap on a frame grid cell. If that cell's progress bar is hidden, the frame at the
 * tapped position is loaded. While the bar is visible, a please-wait toast is shown instead and
 * nothing is loaded.
 */
package dl.glitter.frames.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.Toast;

import dl.glitter.frames.R;

class FrameItemClickListener implements AdapterView.OnItemClickListener {
    FrameItemClickListener(FrameActivity activity) {
        this.activity = activity;
    }
    final FrameActivity activity;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress);
        if (progressBar.getVisibility() == View.GONE) {
            activity.loadFrame(position);
        } else {
            Toast.makeText(activity, activity.getString(R.string.msg_pleasewait), Toast.LENGTH_SHORT).show();
        }
    }
}
