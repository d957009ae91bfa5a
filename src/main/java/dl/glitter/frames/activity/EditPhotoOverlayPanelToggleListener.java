/*
 * Click handler that flips the editor's overlay gallery between VISIBLE and GONE.
 */
package dl.glitter.frames.activity;

import android.view.View;

/**
 * Toggles the overlay panel and always hides the effect panel, so at most one panel is open.
 */
class EditPhotoOverlayPanelToggleListener implements View.OnClickListener {
    EditPhotoOverlayPanelToggleListener(EditPhotoActivity activity) {
        this.activity = activity;
    }

    /**
     * The editor whose overlayGallery and effectGallery fields this listener changes.
     */
    final EditPhotoActivity activity;

    @Override
    public void onClick(View v) {
        // Any state other than GONE, including INVISIBLE, counts as open, so the click hides the
        // panel.
        if (activity.overlayGallery.getVisibility() == View.GONE) {
            activity.overlayGallery.setVisibility(View.VISIBLE);
        } else {
            activity.overlayGallery.setVisibility(View.GONE);
        }
        activity.effectGallery.setVisibility(View.GONE);
    }
}
