/*
 * Sets up an optional interstitial ad, shares the frame list through the static frames field,
 * initialises the image loader singleton once and wires the grid's adapter and listeners, which
 * call back into this activity. loadFrame records the chosen index in AppState before it starts an
 * asynchronous load of that frame's image.
 */
package dl.glitter.frames.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.GridView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import dl.glitter.frames.R;
import dl.glitter.frames.utils.AppState;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The frame picker: a grid of the frames that the frame screen loaded. A tap loads that frame into
 * AppState.frameBitmap and closes the picker with RESULT_OK.
 */
public class FrameActivity extends Activity {

	/**
	 * Static, so the grid adapter and listeners read the same array. It is the same object as
	 * EditFrameActivity.savedFrameArray.
	 */
	static JSONArray frames;
	ImageLoader imageLoader;
	DisplayImageOptions displayOptions;
	private InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_frame);
		if (this.getResources().getBoolean(R.bool.isAdVisible))
			try {
				interstitialAd = new InterstitialAd(FrameActivity.this);
				interstitialAd.setAdUnitId(getString(R.string.INTRESTITIAL_AD_PUB_ID));
				interstitialAd.loadAd(new AdRequest.Builder().build());
				interstitialAd.setAdListener(new FrameAdListener(this));
			} catch (Exception e) {
				e.printStackTrace();
			}

		frames = EditFrameActivity.savedFrameArray;
		imageLoader = ImageLoader.getInstance();
		// Initialised only once per process, by whichever screen reaches this point first.
		if (!imageLoader.isInited()) {
			imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
		}
		// Cached in memory and on disk, so loadFrame can fetch a frame already shown in the grid
		// from cache.
		displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).build();

		GridView gridView = (GridView) findViewById(R.id.gridFrames);
		gridView.setAdapter(new FrameGridAdapter(this));
		gridView.setOnItemClickListener(new FrameItemClickListener(this));
		findViewById(R.id.imgBack).setOnClickListener(new FrameBackListener(this));
	}

	void loadFrame(int position) {
		AppState.frameIndex = position;
		try {
			// Each entry needs an img_url string. A missing key or a bad index is caught as
			// JSONException and nothing loads, though frameIndex is already set by then.
			imageLoader.loadImage(frames.getJSONObject(position).getString("img_url"),
					displayOptions, new FrameImageLoadListener(this));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		if (this.getResources().getBoolean(R.bool.isAdVisible)
				&& interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
		// Runs even when the ad is shown, so the picker closes behind it.
		super.onBackPressed();
	}
}
