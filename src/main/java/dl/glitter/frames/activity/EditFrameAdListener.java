/*
 * Ad callbacks for the frame editor. Both a loaded ad and a failed load are ignored, so ads never
 * change this screen.
 */
package dl.glitter.frames.activity;

import com.google.android.gms.ads.AdListener;

class EditFrameAdListener extends AdListener {
    EditFrameAdListener(EditFrameActivity activity) {
        this.activity = activity;
    }

    final EditFrameActivity activity;

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdFailedToLoad(int errorcode) {
    }
}
