/*
 * Decodes the image file from the intent, down-sampled to fit MAX_SIDE, shows it in the crop view
 * and lets refreshRunnable place a centred crop rectangle. Save cuts that rectangle from the
 * decoded bitmap, and a new thread overwrites the file as JPEG and then finishes with RESULT_OK on
 * the main looper; cancel finishes with RESULT_CANCELED.
 */
package dl.glitter.frames.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import dl.glitter.frames.R;
import dl.glitter.frames.crop.CropImageView;

import java.io.FileOutputStream;

/**
 * Crops the image at the "image-path" extra and writes the crop back to that file. Extras
 * aspectX and aspectY above 0 fix the crop's ratio; 0 leaves it free.
 */
public class CropPhotoActivity extends Activity {

	// Decoding scales the image down until both sides fit in this many pixels.
	private static final int MAX_SIDE = 2048;

	/**
	 * The decoded, possibly down-sampled image. The crop rectangle indexes its pixels, so the
	 * saved file is never more than MAX_SIDE on a side.
	 */
	Bitmap bitmap;
	CropImageView imageView;
	/**
	 * Bound to the main looper whatever thread posts to it, so view changes and finish run on the
	 * UI thread.
	 */
	final Handler handler = new Handler(Looper.getMainLooper());
	private String imagePath;
	private int aspectX, aspectY;

	/**
	 * Places the crop rectangle anew over the whole current bitmap: four fifths of it, centred.
	 * It may run on any thread; the view is changed on the handler's.
	 */
	final Runnable refreshRunnable = () -> {
		float width = bitmap.getWidth(), height = bitmap.getHeight();
		float cropWidth = width * 4 / 5, cropHeight = height * 4 / 5;
		if (aspectX > 0 && aspectY > 0) {
			// Example: a 2000x1000 bitmap with aspect 1:1 starts at 1600x800, the height stays
			// min(800, 1600) = 800 and the width becomes 800, giving (600, 100, 1400, 900).
			// Limiting the height first keeps the derived width within four fifths too.
			cropHeight = Math.min(cropHeight, cropWidth * aspectY / aspectX);
			cropWidth = cropHeight * aspectX / aspectY;
		}
		final RectF cropRect = new RectF((width - cropWidth) / 2, (height - cropHeight) / 2,
				(width + cropWidth) / 2, (height + cropHeight) / 2);
		handler.post(() -> imageView.setCropRect(cropRect));
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crop_photo);
		imageView = (CropImageView) findViewById(R.id.image);
		findViewById(R.id.btnRotateLeft).setOnClickListener(new CropRotateLeftListener(this));
		findViewById(R.id.btnRotateRight).setOnClickListener(new CropRotateRightListener(this));

		Intent intent = getIntent();
		imagePath = intent.getStringExtra("image-path");
		aspectX = intent.getIntExtra("aspectX", 0);
		aspectY = intent.getIntExtra("aspectY", 0);

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imagePath, options);
		options.inSampleSize = 1;
		// Doubles the sample size until the longer side fits: 5000x3000 tries 5000, then 2500,
		// then stops at 1250 with inSampleSize 4.
		while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		bitmap = BitmapFactory.decodeFile(imagePath, options);
		if (bitmap == null) {
			finish();
			return;
		}
		imageView.setImageBitmapResetBase(bitmap, true);
		new Thread(new CropBitmapSyncRunnable(this)).start();
	}

	public void save(View view) {
		RectF cropRect = imageView.getCropRect();
		if (cropRect == null) {
			return;
		}
		Rect rect = new Rect();
		// Rounds to whole pixels. The rectangle is already in bitmap coordinates, so it indexes
		// the bitmap with no scaling.
		cropRect.round(rect);
		Bitmap crop = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
		new Thread(new CropRestoreBitmapRunnable(this, crop)).start();
	}

	public void cancel(View view) {
		setResult(RESULT_CANCELED);
		finish();
	}

	/** Runs off the UI thread: writes the crop over the image-path file, then closes with RESULT_OK. */
	void restoreBitmap(Bitmap crop) {
		try (FileOutputStream out = new FileOutputStream(imagePath)) {
			// JPEG at quality 90 replaces the file's former contents, and try-with-resources
			// closes the stream even if compress throws.
			crop.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (Exception e) {
			Log.e("Tag", "Error while writing the crop", e);
		}
		handler.post(() -> {
			setResult(RESULT_OK, new Intent().putExtra("image-path", imagePath));
			finish();
		});
	}
}
