/*
 * Ad callbacks for the photo editor. Both a loaded ad and a failed load are ignored, so ads never
 * change this screen.
 */
package dl.glitter.frames.activity;

import com.google.android.gms.ads.AdListener;

class EditPhotoAdListener extends AdListener {

    EditPhotoAdListener(EditPhotoActivity activity) {
        this.activity = activity;
    }

    final EditPhotoActivity activity;

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailedToLoad(int errorcode) {
    }
}
