/*
 * Click handler that flips the editor's effect gallery between VISIBLE and GONE.
 */
package dl.glitter.frames.activity;

import android.view.View;

/**
 * Toggles the effect panel and always hides the overlay panel, so at most one panel is open.
 */
class EditPhotoEffectPanelToggleListener implements View.OnClickListener {
    /**
     * The editor whose effectGallery and overlayGallery fields this listener changes.
     */
    final EditPhotoActivity activity;

    EditPhotoEffectPanelToggleListener(EditPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any state other than GONE, including INVISIBLE, counts as open, so the click hides the
        // panel.
        if (activity.effectGallery.getVisibility() == View.GONE) {
            activity.effectGallery.setVisibility(View.VISIBLE);
        } else {
            activity.effectGallery.setVisibility(View.GONE);
        }
        activity.overlayGallery.setVisibility(View.GONE);
    }
}
