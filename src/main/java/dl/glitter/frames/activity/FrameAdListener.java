/*
 * Ad callbacks for the frame picker. Both a loaded ad and a failed load are ignored.
 */
package dl.glitter.frames.activity;

import com.google.android.gms.ads.AdListener;

class FrameAdListener extends AdListener {
    FrameAdListener(FrameActivity activity) {
        this.activity = activity;
    }

    final FrameActivity activity;

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailedToLoad(int errorcode) {
    }
}
