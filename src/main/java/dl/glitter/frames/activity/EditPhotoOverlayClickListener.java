/*
 * Applies the overlay at the tapped list position through EditPhotoActivity.applyOverlay.
 */
package dl.glitter.frames.activity;

import android.view.View;
import android.widget.AdapterView;

class EditPhotoOverlayClickListener implements AdapterView.OnItemClickListener {
    /**
     * The editor that supplies both the overlays array and applyOverlay.
     */
    final EditPhotoActivity activity;

    EditPhotoOverlayClickListener(EditPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes overlays directly, so the list must never hold more items than that
        // array.
        activity.applyOverlay(activity.overlays[position]);
    }
}
