/*
 * Starts the frame screen directly. For the editor it first asks the system picker for an image,
 * decodes the returned content into AppState.currentBitmap, then starts EditPhotoActivity with
 * KEY_EDITOR set.
 */
package dl.glitter.frames.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import dl.glitter.frames.R;
import dl.glitter.frames.utils.AppState;

import java.io.InputStream;

/**
 * The launcher: one button opens the frame screen, the other picks a photo and opens the photo
 * editor on its own (editor mode).
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
	}

	public void openFrames(View view) {
		startActivity(new Intent(MainActivity.this, EditFrameActivity.class));
	}

	public void openEditor(View view) {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		// Request code 0 is the one onActivityResult checks for.
		startActivityForResult(intent, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 0 && resultCode == RESULT_OK) {
			// The bitmap reaches the editor through the static AppState.currentBitmap, not through
			// the intent, and is decoded at full size.
			try (InputStream inputStream = getContentResolver().openInputStream(data.getData())) {
				AppState.currentBitmap = BitmapFactory.decodeStream(inputStream);
				Intent intent = new Intent(MainActivity.this, EditPhotoActivity.class);
				intent.putExtra("KEY_EDITOR", true);
				startActivity(intent);
			} catch (Exception e) {
				Log.e("Tag", "Error while reading the picked photo", e);
			}
		}
	}
}
