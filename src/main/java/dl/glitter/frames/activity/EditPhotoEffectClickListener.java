/*
 * Forwards a tap in the effect list to EditPhotoActivity.applyEffect with the tapped position.
 */
package dl.glitter.frames.activity;

import android.view.View;
import android.widget.AdapterView;

class EditPhotoEffectClickListener implements AdapterView.OnItemClickListener {
    EditPhotoEffectClickListener(EditPhotoActivity activity) {
        this.activity = activity;
    }

    /**
     * The editor whose applyEffect each tap calls, held for the listener's whole life.
     */
    final EditPhotoActivity activity;

    /**
     * The list position is passed through unchanged, so item order decides which effect runs.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //Apply the selected effect
        activity.applyEffect(position);
    }
}
