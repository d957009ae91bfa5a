/*
 * Reads the saved photo's path from the shared AppState, shows a preview and hands a file URI to
 * the system chooser.
 */
package dl.glitter.frames.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import dl.glitter.frames.R;
import dl.glitter.frames.utils.AppState;

import java.io.File;

/**
 * Shows the photo saved at AppState.sharePath and shares it.
 */
public class ShareActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);
		((ImageView) findViewById(R.id.imgShareShow)).setImageBitmap(BitmapFactory
				.decodeFile(AppState.sharePath));
	}

	public void share(View view) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/jpeg");
		// A file URI built straight from the path, so the receiving app must be able to read that
		// file itself.
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(AppState.sharePath)));
		startActivity(Intent.createChooser(intent, getString(R.string.share)));
	}

	public void back(View view) {
		finish();
	}
}
