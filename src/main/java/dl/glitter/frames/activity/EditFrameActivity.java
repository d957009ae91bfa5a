/*
 * Builds the framed photo and saves it: the user picks a photo from the gallery or camera, and the
 * frame comes from the frame picker screen. Both photo routes land in tempPhotoFile and then pass
 * through the crop screen and the photo editor. onActivityResult drives each step by request code:
 * 0 gallery, 1 camera, 3 crop, 11 editor, 12 frame picker. The photo and the chosen frame are
 * shared with the other screens through static AppState fields, and savedFrameArray caches the
 * frame list loaded from preferences. Saving snapshots saveLayout as a JPEG, registers it with
 * MediaStore and opens the share screen.
 */
package dl.glitter.frames.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.ImageColumns;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import dl.glitter.frames.R;
import dl.glitter.frames.math.SandboxView;
import dl.glitter.frames.utils.AppState;
import dl.glitter.frames.utils.FrameLoadTask;
import dl.glitter.frames.utils.InternalStorageContentProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;

import org.json.JSONArray;

public class EditFrameActivity extends Activity {

	/**
	 * Static, so it outlives this activity; once set, later frame taps go straight to the picker
	 * instead of loading frames again.
	 */
	public static JSONArray savedFrameArray = null;
	ImageView frameImage; // for load frame
	/**
	 * Fixed scratch file that every photo source writes to and the crop step reads; it is
	 * overwritten on each pick.
	 */
	private File tempPhotoFile;
	RelativeLayout saveLayout, photoLayout;
	SharedPreferences preferences;
	/**
	 * The frame ratio scales targetWidth into saveLayout's width; a square frame uses screenWidth
	 * as its height.
	 */
	int targetWidth, screenWidth;
	private InterstitialAd interstitialAd;

	/**
	 * Returns a bitmap the size of the view in pixels with the view drawn into it; the frame
	 * screen captures saveLayout, frame and photo together, this way.
	 */
	public static Bitmap captureView(View v) {

		Bitmap bitmap;
		// A view that has never been measured reports height 0, so it is measured and laid out at
		// the origin first; otherwise its current size and bounds are reused.
		if (v.getMeasuredHeight() <= 0) {
			v.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			bitmap = Bitmap.createBitmap(v.getMeasuredWidth(),
					v.getMeasuredHeight(), Config.ARGB_8888);
			Canvas c = new Canvas(bitmap);
			v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
			v.draw(c);
		} else {
			bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
					Config.ARGB_8888);
			Canvas c = new Canvas(bitmap);
			v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
			v.draw(c);
		}
		return bitmap;

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_frame);

		// Ad setup failures are only logged, so the screen still opens without ads.
		if (this.getResources().getBoolean(R.bool.isAdVisible))
			try {
				AdRequest adRequest = new AdRequest.Builder().build();
				interstitialAd = new InterstitialAd(EditFrameActivity.this);
				interstitialAd.setAdUnitId(getString(R.string.INTRESTITIAL_AD_PUB_ID));
				interstitialAd.loadAd(adRequest);
				interstitialAd.setAdListener(new EditFrameAdListener(this));

			} catch (Exception e) {
				e.printStackTrace();
			}

		// reset shared photo state
		AppState.currentBitmap = null;
		AppState.frameIndex = 0;

		preferences = PreferenceManager
				.getDefaultSharedPreferences(EditFrameActivity.this);

		// Get screen width
		DisplayMetrics displayMetrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) getApplicationContext()
				.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(displayMetrics);
		// Pixel width of the default display, used as the square frame's side length.
		screenWidth = displayMetrics.widthPixels;

		photoLayout = (RelativeLayout) findViewById(R.id.relSetPhoto);

		frameImage = (ImageView) findViewById(R.id.imgSetFrameImage);
		frameImage.setImageResource(R.drawable.m1); // Initially

		saveLayout = (RelativeLayout) findViewById(R.id.relForSaveLast);

		// Registered on saveLayout so its size can be acted on once layout has run.
		saveLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new EditFrameLayoutListener(this));

		// The temp folder has a leading dot, which keeps it apart from the visible folder that
		// saveBitmap writes to.
		File mFolder = null;
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			mFolder = new File(Environment.getExternalStorageDirectory() + "/."
					+ getString(R.string.app_name));
		} else {
			mFolder = new File(getFilesDir() + "/."
					+ getString(R.string.app_name));
		}

		boolean success = true;
		if (!mFolder.exists()) {
			success = mFolder.mkdirs();
		}
		// If the folder cannot be created, tempPhotoFile stays null.
		if (success) {
			tempPhotoFile = new File(mFolder.getAbsolutePath()
					+ File.separator + "temp_photo.jpg");
			try {
				tempPhotoFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1; it closes neither stream, so the caller
	 * owns both.
	 */
	public static void copyStream(InputStream input, OutputStream output)
			throws IOException {
		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	/**
	 * The item order sets the positions, gallery first and camera second, that the dialog listener
	 * receives.
	 */
	public void showSourceDialog() {

		final CharSequence[] items = { getString(R.string.gallery),
				getString(R.string.camera) };

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.makeYourSelection));
		builder.setItems(items, new EditFrameDialogListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	public void setCmd(View view) {
		switch (view.getId()) {
		case R.id.imgPhotoStick:
			showSourceDialog();
			break;
		case R.id.imgBackgound:
			// The stored JSON replaces the cache only when the key exists; if parsing fails, the
			// previous cache value stays.
			if (preferences.getString("Q_ARRAY_SET", null) != null) {
				try {
					savedFrameArray = new JSONArray(preferences.getString(
							"Q_ARRAY_SET", "[]"));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// With no cached list, frames are fetched by FrameLoadTask when online, otherwise a
			// no-internet toast is shown.
			if (savedFrameArray != null) {

				startActivityForResult(
						new Intent(EditFrameActivity.this, FrameActivity.class),
						12);
			} else {
				if (AppState.isOnline(EditFrameActivity.this))
					new FrameLoadTask(this, 1).execute();
				else
					Toast.makeText(EditFrameActivity.this,
							getString(R.string.msg_noInternet),
							Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.imgSave:
			if (AppState.currentBitmap != null) {
				// A white background makes transparent areas white in the JPEG; onResume sets the
				// transparent drawable back.
				saveLayout.setBackgroundColor(Color.WHITE);
				if (saveBitmap(captureView(saveLayout)))
					Toast.makeText(EditFrameActivity.this,
							getString(R.string.msg_saveToSD), Toast.LENGTH_SHORT)
							.show();
			} else {
				Toast.makeText(EditFrameActivity.this,
						getString(R.string.msg_setPhotoBeforeSave),
						Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

	@Override
	protected void onResume() {
		// Undoes the white background set for capture when the user returns from the share screen.
		saveLayout.setBackgroundResource(R.drawable.trans);
		super.onResume();
	}

	/** True once the JPEG is written and registered. A caught error is shown here. */
	private boolean saveBitmap(Bitmap bmp) {
		if (bmp != null) {
			try {
				File folder = null;
				// Saved images go to a folder named after the app, without the dot, on external
				// storage if it is mounted and in internal files otherwise.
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
				if (success) {
					Calendar calendar = Calendar.getInstance();
					// Names use the current millisecond, for example Image_1700000000000.jpg, so
					// successive saves do not collide.
					File file = new File(folder.getAbsolutePath() + File.separator
							+ "Image_" + calendar.getTimeInMillis() + ".jpg");
					file.createNewFile();
					ByteArrayOutputStream bytes = new ByteArrayOutputStream();
					// Quality 100 is the JPEG maximum; the whole image is compressed in memory
					// before being written.
					bmp.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
					try (FileOutputStream fo = new FileOutputStream(file)) {
						fo.write(bytes.toByteArray());
					}
					ContentValues image = new ContentValues();
					image.put(ImageColumns.DATE_TAKEN,
							System.currentTimeMillis());
					image.put(ImageColumns.MIME_TYPE, "image/jpeg");
					image.put(ImageColumns.DATA, file.getAbsolutePath());
					// Inserting the file path into MediaStore is what makes the file appear in
					// gallery apps.
					getContentResolver().insert(
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
					try {
						AppState.sharePath = file.getAbsolutePath();
						startActivity(new Intent(EditFrameActivity.this,
								ShareActivity.class));
						showInterstitial();
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Still true if starting the share screen fails, since the file is already
					// written and registered.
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

	/**
	 * The camera writes into tempPhotoFile when storage is mounted, otherwise into the internal
	 * content provider's URI; on result code 1 the crop step opens.
	 */
	final void launchCamera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		try {
			Uri mImageCaptureUri = null;
			String state = Environment.getExternalStorageState();
			if (Environment.MEDIA_MOUNTED.equals(state)) {
				mImageCaptureUri = Uri.fromFile(tempPhotoFile);
			} else {
				mImageCaptureUri = InternalStorageContentProvider.CONTENT_URI;
			}
			intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
			intent.putExtra("return-data", true);
			startActivityForResult(intent, 1);
		} catch (ActivityNotFoundException e) {
			Log.d("Tag", "cannot take picture", e);
		}
	}

	final void pickFromGallery() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		startActivityForResult(intent, 0);
	}

	/**
	 * The cropper gets the temp file's path; aspect values of 0 are passed for both axes.
	 */
	private void openCropper() {
		Intent intent = new Intent(EditFrameActivity.this,
				CropPhotoActivity.class);
		intent.putExtra("image-path", tempPhotoFile.getPath());
		intent.putExtra("scale", true);
		intent.putExtra("aspectX", 0);
		intent.putExtra("aspectY", 0);
		startActivityForResult(intent, 3);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Cancelled or failed results do nothing, and only RESULT_OK results reach the superclass.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// The picked image is copied into tempPhotoFile so that gallery and camera photos
			// share one path into the cropper.
			case 0:
				// photo picked from gallery
				try (InputStream inputStream = getContentResolver()
						.openInputStream(data.getData());
						FileOutputStream fileOutputStream = new FileOutputStream(
								tempPhotoFile)) {
					copyStream(inputStream, fileOutputStream);
					openCropper();

				} catch (Exception e) {
					Log.e("Tag", "Error while creating temp file", e);
				}
				break;

			// The camera has already written to its output URI, so cropping can start at once.
			case 1:
				openCropper();
				break;

			case 3:
				// The returned path is only checked for null; the bitmap is decoded from
				// tempPhotoFile itself.
				String imagePath = data
						.getStringExtra("image-path");
				if (imagePath == null) {
					return;
				}
				try {
					photoLayout.removeAllViews();
					// The decoded photo is shared with EditPhotoActivity through
					// AppState.currentBitmap, which the editor then replaces with its result.
					AppState.currentBitmap = BitmapFactory
							.decodeFile(tempPhotoFile.getPath());

					// edit photo via edit activity
					Intent intent = new Intent(EditFrameActivity.this,
							EditPhotoActivity.class);
					startActivityForResult(intent, 11);
				} catch (Exception e) {
					e.printStackTrace();
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
				}
				break;

			case 11: // receive cropped/edited photo and show only
				// photoLayout was emptied in case 3, so this SandboxView is its only child.
				SandboxView dst = new SandboxView(EditFrameActivity.this,
						AppState.currentBitmap);
				photoLayout.addView(dst);
				break;

			case 12:
				// With no frame chosen, the default m1 frame is restored.
				if (AppState.frameBitmap == null) {
					Bitmap frame = BitmapFactory.decodeResource(
							getResources(), R.drawable.m1);
					frameImage.setImageResource(R.drawable.m1);
					// Integer maths with the multiply done first: targetWidth 600 and a 800x1000
					// frame give 600*800/1000 = 480.
					saveLayout.getLayoutParams().width = targetWidth
							* frame.getWidth() / frame.getHeight();
				} else {

					// Square needs height and width equal
					if (AppState.frameBitmap.getWidth() == AppState.frameBitmap
							.getHeight()) {
						// Square frames get no margins and a height equal to the screen width.
						RelativeLayout.LayoutParams rlParam = new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.WRAP_CONTENT,
								RelativeLayout.LayoutParams.FILL_PARENT);
						rlParam.setMargins(0, 0, 0, 0);
						saveLayout.setLayoutParams(rlParam);
						saveLayout.getLayoutParams().height = screenWidth;
					} else {
						RelativeLayout.LayoutParams rlParam = new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.WRAP_CONTENT,
								RelativeLayout.LayoutParams.FILL_PARENT);
						// Non-square frames get 12-pixel top and bottom margins and a width scaled
						// from the frame's aspect ratio.
						rlParam.setMargins(0, 12, 0, 12);
						saveLayout.setLayoutParams(rlParam);
						saveLayout.getLayoutParams().width = targetWidth
								* AppState.frameBitmap.getWidth()
								/ AppState.frameBitmap.getHeight();
					}

					// The photo view is rebuilt after the layout change so it sits in the resized
					// container.
					if (AppState.currentBitmap != null) {
						photoLayout.removeAllViews();
						SandboxView dst1 = new SandboxView(
								EditFrameActivity.this, AppState.currentBitmap);
						photoLayout.addView(dst1);
					}
					frameImage.setImageBitmap(AppState.frameBitmap);
				}
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		// The ad is shown before super.onBackPressed closes the screen.
		showInterstitial();
		super.onBackPressed();
	}

	private void showInterstitial() {
		// The flag is checked first, so interstitialAd is only touched when ads are enabled.
		if (this.getResources().getBoolean(R.bool.isAdVisible)
				&& interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}
}
