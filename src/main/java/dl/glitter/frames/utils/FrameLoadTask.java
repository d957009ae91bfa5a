/*
 * Fetches one category's frame list on a background thread while a modal progress dialog blocks
 * the screen. Back on the main thread it parses the text as a JSON array, keeps it both in shared
 * preferences and in EditFrameActivity's static savedFrameArray, and opens FrameActivity for a
 * result. onPreExecute must run first, because onPostExecute dismisses the dialog it creates.
 */
package dl.glitter.frames.utils;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import dl.glitter.frames.R;
import dl.glitter.frames.activity.EditFrameActivity;
import dl.glitter.frames.activity.FrameActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

import org.json.JSONArray;

/**
 * Downloads the frame list of one category from the frame server, caches its text under
 * Q_ARRAY_SET and opens the frame picker (request 12).
 */
public class FrameLoadTask extends AsyncTask<Void, Void, String> {

    public FrameLoadTask(EditFrameActivity activity, int category) {
        this.activity = activity;
        this.category = category;
    }

    final EditFrameActivity activity;
    final int category;
    ProgressDialog progressDialog;

    @Override
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.msg_pleasewait));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /** The list's text, or null when the download fails. */
    @Override
    protected String doInBackground(Void... params) {
        // The category number is appended to the end of the frame_list_url string, so category 2
        // asks for that string followed by 2.
        try (InputStream input = new URL(activity.getString(R.string.frame_list_url) + category)
                .openStream()) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            EditFrameActivity.copyStream(input, output);
            // The whole response is buffered, then decoded as UTF-8.
            return output.toString("UTF-8");
        } catch (Exception e) {
            Log.e("Tag", "Error while loading the frame list", e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        progressDialog.dismiss();
        try {
            // A null result from a failed download makes this throw, and so does text that is not
            // a JSON array. Both cases end in the toast below, and no screen opens.
            JSONArray frames = new JSONArray(result);
            PreferenceManager.getDefaultSharedPreferences(activity).edit()
                    .putString("Q_ARRAY_SET", frames.toString()).apply();
            // Set only after the parse succeeds, so a failed load leaves any earlier array in
            // place.
            EditFrameActivity.savedFrameArray = frames;
            // Opened only on a successful parse; the result comes back to EditFrameActivity under
            // request code 12.
            activity.startActivityForResult(new Intent(activity, FrameActivity.class), 12);
        } catch (Exception e) {
            Toast.makeText(activity, activity.getString(R.string.msg_wentWrong),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
