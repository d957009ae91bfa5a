/*
 * Editing screen for the photo in AppState.currentBitmap. originalBitmap keeps the unedited photo,
 * and each overlay is blended onto that base, so the new overlay replaces the previous one instead
 * of stacking. Effect taps hand a 1-based effect code to EditPhotoFilterTask, and separate
 * listener classes handle the panel toggles, undo, save and back, each holding this activity.
 * Results are written back to AppState.currentBitmap, which the frame screen wraps in a
 * SandboxView on request code 11.
 */
package dl.glitter.frames.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.ImageColumns;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import dl.glitter.frames.R;
import dl.glitter.frames.adapter.ThumbnailAdapter;
import dl.glitter.frames.editor.PhotoEditor;
import dl.glitter.frames.utils.AppState;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

public class EditPhotoActivity extends Activity {

	ImageView resultView, imgSetOverlays, imgDone, imgUndo, imgSetEffect;
	ProgressDialog progressDialog;
	
	/**
	 * Base for overlays; set from AppState.currentBitmap in onCreate.
	 */
	Bitmap originalBitmap;
	
	/**
	 * Full-size overlays paired by position with the 12 thumbnails in overlayThumbs, which are
	 * what the gallery shows.
	 */
	int[] overlays = new int[] { R.drawable.wall1box, R.drawable.wall2box,
			R.drawable.wall3box, R.drawable.wall4box, R.drawable.wall5box,
			R.drawable.wall6box, R.drawable.wall7box, R.drawable.wall8box,
			R.drawable.wall9box, R.drawable.wall10box, R.drawable.wall11box,
			R.drawable.wall12box };

	int[] overlayThumbs = new int[] { R.drawable.wallt1, R.drawable.wallt2,
			R.drawable.wallt3, R.drawable.wallt4, R.drawable.wallt5,
			R.drawable.wallt6, R.drawable.wallt7, R.drawable.wallt8,
			R.drawable.wallt9, R.drawable.wallt10, R.drawable.wallt11,
			R.drawable.wallt12 };
	
	/**
	 * Thumbnails for 29 effects; a thumbnail's position is the index that applyEffect receives.
	 */
	int[] effects = new int[] { R.drawable.effect_black,
			R.drawable.effect_boost_1, R.drawable.effect_boost_2,
			R.drawable.effect_boost_3, R.drawable.effect_brightness,
			R.drawable.effect_color_blue, R.drawable.effect_color_green,
			R.drawable.effect_color_red, R.drawable.effect_color_depth_32,
			R.drawable.effect_color_depth_64, R.drawable.effect_contrast,
			R.drawable.effect_emboss, R.drawable.effect_engrave,
			R.drawable.effect_flea, R.drawable.effect_gamma,
			R.drawable.effect_gaussian_blue, R.drawable.effect_grayscale,
			R.drawable.effect_hue, R.drawable.effect_invert,
			R.drawable.effect_mean_remove, R.drawable.effect_saturation,
			R.drawable.effect_sepia, R.drawable.effect_sepia_blue,
			R.drawable.effect_sepia_green, R.drawable.effect_sheding_cyan,
			R.drawable.effect_sheding_green, R.drawable.effect_sheding_yellow,
			R.drawable.effect_smooth, R.drawable.effect_tint };


	Bitmap filteredBitmap = null;
	Gallery overlayGallery,effectGallery;
	boolean editorMode = false;
	/**
	 * Created with the activity, before onCreate runs.
	 */
	PhotoEditor editor = new PhotoEditor();
	
	private AdView adView;
	private InterstitialAd interstitialAd;

	/**
	 * The output has bmp1's size; bmp2 is stretched to the same size without filtering and drawn
	 * over it with the given alpha (0-255).
	 */
	public static Bitmap blendBitmaps(Bitmap bmp1, Bitmap bmp2, int alpha) {
		int width = bmp1.getWidth();
		int height = bmp1.getHeight();

		// Create a new bitmap
		Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		try {
			// If scaling runs out of memory, the original overlay is drawn from the top-left at
			// its own size.
			bmp2 = Bitmap.createScaledBitmap(bmp2, width, height, false);
		} catch (OutOfMemoryError oom) {
			// keep the unscaled overlay
		}

		Canvas can = new Canvas(out);
		can.drawBitmap(bmp1, 0f, 0f, null);

		Paint paint = new Paint();
		// The value 70 used by applyOverlay is about 27% opacity (70/255).
		paint.setAlpha(alpha);
		can.drawBitmap(bmp2, 0f, 0f, paint);
		return out;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_photo);
		// The banner is hidden when offline but is still asked to load; any failure here is only
		// logged.
		if (this.getResources().getBoolean(R.bool.isAdVisible))
			try {
				adView = (AdView) findViewById(R.id.adView);
				AdRequest adRequest = new AdRequest.Builder().build();
				if (AppState.isOnline(EditPhotoActivity.this)) {
					adView.setVisibility(View.VISIBLE);
				} else {
					adView.setVisibility(View.GONE);
				}
				adView.loadAd(adRequest);

				interstitialAd = new InterstitialAd(EditPhotoActivity.this);
				interstitialAd.setAdUnitId(getString(R.string.INTRESTITIAL_AD_PUB_ID));
				interstitialAd.loadAd(adRequest);
				interstitialAd.setAdListener(new EditPhotoAdListener(this));

			} catch (Exception e) {
				e.printStackTrace();
			}
		// KEY_EDITOR defaults to false when the extra is missing.
		Intent editIntent = getIntent();
		if (editIntent != null) {
			editorMode = editIntent.getBooleanExtra(
					"KEY_EDITOR", false);
		}

		resultView = (ImageView) findViewById(R.id.imgShowGet);

		imgSetOverlays = (ImageView) findViewById(R.id.imgSetOverlays);
		imgSetEffect = (ImageView) findViewById(R.id.imgSetEffect);

		imgUndo = (ImageView) findViewById(R.id.imgSetUndo);
		imgDone = (ImageView) findViewById(R.id.imgPhotoDone);

		overlayGallery = (Gallery) findViewById(R.id.gallryOvetly);
		effectGallery = (Gallery) findViewById(R.id.gallryEffect);
		// Both views start from the same bitmap, so undo and overlays have the unedited photo to
		// work from.
		resultView.setImageBitmap(AppState.currentBitmap);
		originalBitmap = AppState.currentBitmap;

		// Not cancelable, so back cannot dismiss it while it is showing.
		progressDialog = new ProgressDialog(EditPhotoActivity.this);
		progressDialog.setMessage("Please wait...");
		progressDialog.setCancelable(false);

		DisplayMetrics metrics = new DisplayMetrics();
		((WindowManager) getApplicationContext().getSystemService(
				Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);

		// Thumbnails are sized to fit about 4.5 per screen width, for example 1080 / 4.5 = 240
		// pixels.
		int thumbSize = (int) (metrics.widthPixels / 4.5);
		effectGallery.setAdapter(new ThumbnailAdapter(EditPhotoActivity.this, effects,thumbSize));
		overlayGallery.setAdapter(new ThumbnailAdapter(EditPhotoActivity.this, overlayThumbs, thumbSize));

		// Each listener gets this activity and calls back into it, for example into applyOverlay,
		// applyEffect or saveImage.
		overlayGallery.setOnItemClickListener(new EditPhotoOverlayClickListener(this));
		effectGallery.setOnItemClickListener(new EditPhotoEffectClickListener(this));

		imgSetOverlays.setOnClickListener(new EditPhotoOverlayPanelToggleListener(this));
		
		imgSetEffect.setOnClickListener(new EditPhotoEffectPanelToggleListener(this));

		imgUndo.setOnClickListener(new EditPhotoResetListener(this));

		imgDone.setOnClickListener(new EditPhotoSaveListener(this));
		
		findViewById(R.id.imgBack).setOnClickListener(new EditPhotoBackListener(this));
	}

	/**
	 * overlayId is a drawable resource id, not a list position. A null bitmap or running out of
	 * memory shows an error and closes the screen.
	 */
	public void applyOverlay(int overlayId) {
		Bitmap overlayBitmap = BitmapFactory.decodeResource(this.getResources(), overlayId);
		try {
				// Blending always starts from originalBitmap, so switching overlays does not build
				// up layers.
				AppState.currentBitmap = blendBitmaps(originalBitmap, overlayBitmap,
						70);
				resultView.setImageBitmap(AppState.currentBitmap);
		} catch (NullPointerException nul) {
			Toast.makeText(EditPhotoActivity.this, getString(R.string.msg_wentWrong), Toast.LENGTH_SHORT).show();
			finish();
		} catch (OutOfMemoryError oom) {
			Toast.makeText(EditPhotoActivity.this, getString(R.string.msg_wentWrong), Toast.LENGTH_SHORT).show();
			finish();
		}
	}
	
	/**
	 * Maps gallery positions 0-28 to task codes 1-29 (position 4 gives code 5); any other index
	 * starts no task.
	 */
	public void applyEffect(int index) {
		switch (index) {
		case 0:
			new EditPhotoFilterTask(this,1).execute();
			break;
		case 1:
			new EditPhotoFilterTask(this,2).execute();
			break;
		case 2:
			new EditPhotoFilterTask(this,3).execute();
			break;
		case 3:
			new EditPhotoFilterTask(this,4).execute();
			break;
		case 4:
			new EditPhotoFilterTask(this,5).execute();
			break;
		case 5:
			new EditPhotoFilterTask(this,6).execute();
			break;
		case 6:
			new EditPhotoFilterTask(this,7).execute();
			break;
		case 7:
			new EditPhotoFilterTask(this,8).execute();
			break;
		case 8:
			new EditPhotoFilterTask(this,9).execute();
			break;
		case 9:
			new EditPhotoFilterTask(this,10).execute();
			break;
		case 10:
			new EditPhotoFilterTask(this,11).execute();
			break;
		case 11:
			new EditPhotoFilterTask(this,12).execute();
			break;
		case 12:
			new EditPhotoFilterTask(this,13).execute();
			break;
		case 13:
			new EditPhotoFilterTask(this,14).execute();
			break;
		case 14:
			new EditPhotoFilterTask(this,15).execute();
			break;
		case 15:
			new EditPhotoFilterTask(this,16).execute();
			break;
		case 16:
			new EditPhotoFilterTask(this,17).execute();
			break;
		case 17:
			new EditPhotoFilterTask(this,18).execute();
			break;
		case 18:
			new EditPhotoFilterTask(this,19).execute();
			break;
		case 19:
			new EditPhotoFilterTask(this,20).execute();
			break;
		case 20:
			new EditPhotoFilterTask(this,21).execute();
			break;
		case 21:
			new EditPhotoFilterTask(this,22).execute();
			break;
		case 22:
			new EditPhotoFilterTask(this,23).execute();
			break;
		case 23:
			new EditPhotoFilterTask(this,24).execute();
			break;
		case 24:
			new EditPhotoFilterTask(this,25).execute();
			break;
		case 25:
			new EditPhotoFilterTask(this,26).execute();
			break;
		case 26:
			new EditPhotoFilterTask(this,27).execute();
			break;
		case 27:
			new EditPhotoFilterTask(this,28).execute();
			break;
		case 28:
			new EditPhotoFilterTask(this,29).execute();
			break;
		}
	}
	
	/**
	 * Same folder, JPEG settings and naming as the frame screen's save, so both write to one
	 * gallery folder. True once the JPEG is written and registered.
	 */
	boolean saveImage(Bitmap bmp) {
		if (bmp != null) {
			try {
				File folder = null;
				boolean cardPresent = Environment.getExternalStorageState()
						.contains(Environment.MEDIA_MOUNTED);
				if (cardPresent) {
					folder = new File(Environment.getExternalStorageDirectory()
							+ "/" + getString(R.string.app_name));
				} else {
					folder = new File(getFilesDir() + "/"
							+ getString(R.string.app_name));
				}
				boolean success = true;
				if (!folder.exists()) {
					success = folder.mkdirs();
				}
				// Returns false without a toast when the folder cannot be created.
				if (success) {
					Calendar c = Calendar.getInstance();
					File imageFile = new File(folder.getAbsolutePath()
							+ File.separator + "Image_"
							+ c.getTimeInMillis() + ".jpg");
					imageFile.createNewFile();
					ByteArrayOutputStream bytes = new ByteArrayOutputStream();
					bmp.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
					try (FileOutputStream fo = new FileOutputStream(imageFile)) {
						fo.write(bytes.toByteArray());
					}
					ContentValues image = new ContentValues();
					image.put(ImageColumns.DATE_TAKEN,
							System.currentTimeMillis());
					image.put(ImageColumns.MIME_TYPE, "image/jpeg");
					image.put(ImageColumns.DATA, imageFile.getAbsolutePath());
					getContentResolver().insert(
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
					// The saved path goes into AppState.sharePath before the share screen starts.
					try {
						AppState.sharePath = imageFile.getAbsolutePath();
						startActivity(new Intent(EditPhotoActivity.this,
								ShareActivity.class));
						showInterstitialAd();
					} catch (Exception e) {
						e.printStackTrace();
					}
					// True even if the share screen failed to start, since the file is already
					// saved.
					return true;
				}
			} catch (OutOfMemoryError | Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(),
						getString(R.string.msg_wentWrong), Toast.LENGTH_SHORT)
						.show();
			}
		}
		return false;

	}// end of save

	@Override
	public void onBackPressed() {
		showInterstitialAd();
		super.onBackPressed();
	}

	/**
	 * Checks the ad flag first, so interstitialAd is only read when ads were set up.
	 */
	private void showInterstitialAd() {
		if (this.getResources().getBoolean(R.bool.isAdVisible)
				&& interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}

	@Override
	public void onPause() {
		// adView is only assigned when ads are enabled, hence the null checks in all three
		// lifecycle methods.
		if (adView != null)
			adView.pause();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null)
			adView.resume();
	}

	@Override
	public void onDestroy() {
		if (adView != null)
			adView.destroy();

		super.onDestroy();
	}
}
