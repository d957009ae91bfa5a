/*
 * Applies one numbered effect to the activity's original bitmap off the UI thread and then shows
 * the result. onPreExecute opens the progress dialog. doInBackground hands off to applyFilter,
 * which stores the output in activity.filteredBitmap. onPostExecute passes to showFilteredResult,
 * which publishes the output through AppState.currentBitmap and closes the dialog. Every effect
 * starts from originalBitmap, so effects never stack: choosing 12 and then 15 shows the sharpened
 * original, not a sharpened grayscale image.
 */
package dl.glitter.frames.activity;

import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.Toast;

import dl.glitter.frames.R;
import dl.glitter.frames.utils.AppState;

/**
 * AsyncTask allows only one execute call per instance, so applying another effect needs a new task
 * object.
 */
class EditPhotoFilterTask extends AsyncTask<Void, Void, Void> {

    public EditPhotoFilterTask(EditPhotoActivity activity, int effect) {
        this.activity = activity;
        this.filterType = effect;
    }

    final EditPhotoActivity activity;
    /**
     * Effect ids run from 1 to 29. Any other value leaves filteredBitmap unchanged, and the
     * previous result is shown again.
     */
    int filterType;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog is shown on the UI thread before the worker starts. showFilteredResult
        // dismisses it, also when showing the result fails.
        activity.progressDialog.show();
    }

    @Override
    protected Void doInBackground(Void... params) {
        // The result goes into an activity field instead of being returned, so the Void value
        // carries nothing.
        applyFilter(params);
        return null;
    }

    /**
     * Runs on the worker thread. It only writes activity.filteredBitmap, which is read back on the
     * UI thread in onPostExecute.
     */
    protected Void applyFilter(Void... params) {
        switch (filterType) {
            // Each case replaces filteredBitmap with a new result of the editor call. The argument
            // values fix how each numbered effect looks, so changing one changes what that list
            // item shows.
            case 1:
                activity.filteredBitmap = activity.editor.invert(activity.originalBitmap);
                break;
            case 2:
                // Cases 2 to 4 differ only in the channel argument and the factor: cases 2 and 3
                // use 1.0, and case 4 uses 3.0.
                activity.filteredBitmap = activity.editor.boostChannel(activity.originalBitmap,
                        1, 1.0F);
                break;
            case 3:
                activity.filteredBitmap = activity.editor.boostChannel(activity.originalBitmap,
                        2, 1.0F);
                break;
            case 4:
                activity.filteredBitmap = activity.editor.boostChannel(activity.originalBitmap,
                        3, 3.0F);
                break;
            case 5:
                activity.filteredBitmap = activity.editor.adjustBrightness(activity.originalBitmap,
                        80);
                break;
            case 6:
                // Cases 6 to 8 set one of the three arguments to 255 and the other two to 0,
                // moving the 255 one position along for each case.
                activity.filteredBitmap = activity.editor.applyColorFilter(activity.originalBitmap,
                        255.0, 0.0, 0.0);
                break;
            case 7:
                activity.filteredBitmap = activity.editor.applyColorFilter(activity.originalBitmap,
                        0.0, 255.0, 0.0);
                break;
            case 8:
                activity.filteredBitmap = activity.editor.applyColorFilter(activity.originalBitmap,
                        0.0, 0.0, 255.0);
                break;
            case 9:
                // Cases 9 and 10 differ only in the value passed, 64 against 32.
                activity.filteredBitmap = activity.editor.reduceColorDepth(activity.originalBitmap,
                        64);
                break;
            case 10:
                activity.filteredBitmap = activity.editor.reduceColorDepth(activity.originalBitmap,
                        32);
                break;
            case 11:
                activity.filteredBitmap = activity.editor.adjustContrast(activity.originalBitmap,
                        70d);
                break;
            case 12:
                activity.filteredBitmap = activity.editor.grayscale(activity.originalBitmap);
                break;
            case 13:
                activity.filteredBitmap = activity.editor.emboss(activity.originalBitmap);
                break;
            case 14:
                activity.filteredBitmap = activity.editor.engrave(activity.originalBitmap);
                break;
            case 15:
                activity.filteredBitmap = activity.editor.sharpen(activity.originalBitmap);
                break;
            case 16:
                activity.filteredBitmap = activity.editor.adjustGamma(activity.originalBitmap,
                        1.8, 1.8, 1.8);
                break;
            case 17:
                activity.filteredBitmap = activity.editor.blur(activity.originalBitmap);
                break;
            case 18:
                activity.filteredBitmap = activity.editor.smooth(activity.originalBitmap,
                        2);
                break;
            case 19:
                activity.filteredBitmap = activity.editor.mirror(activity.originalBitmap);
                break;
            case 20:
                activity.filteredBitmap = activity.editor.posterize(activity.originalBitmap);
                break;
            case 21:
                activity.filteredBitmap = activity.editor.rotateHue(activity.originalBitmap, 1);
                break;
            case 22:
                // Cases 22 to 24 share the first argument 10 and differ only in the three factors
                // that follow it.
                activity.filteredBitmap = activity.editor.applyToning(activity.originalBitmap,
                        10, 1.5, 0.6, 0.12);
                break;
            case 23:
                activity.filteredBitmap = activity.editor.applyToning(activity.originalBitmap,
                        10, 0.88, 2.45, 1.43);
                break;
            case 24:
                activity.filteredBitmap = activity.editor.applyToning(activity.originalBitmap,
                        10, 1.2, 0.87, 2.1);
                break;
            case 25:
                activity.filteredBitmap = activity.editor.adjustSaturation(activity.originalBitmap, 100.0);
                break;
            case 26:
                // Cases 26 to 28 use the same tint call with the platform's CYAN, YELLOW and GREEN
                // constants.
                activity.filteredBitmap = activity.editor.tint(activity.originalBitmap, Color.CYAN);
                break;
            case 27:
                activity.filteredBitmap = activity.editor.tint(activity.originalBitmap,
                        Color.YELLOW);
                break;
            case 28:
                activity.filteredBitmap = activity.editor.tint(activity.originalBitmap, Color.GREEN);
                break;
            case 29:
                activity.filteredBitmap = activity.editor.adjustHue(activity.originalBitmap, 100);
                break;


            default:
                break;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        showFilteredResult(result);
    }

    protected void showFilteredResult(Void result) {
        super.onPostExecute(result);

        //Display the preview depending on the type of image selected
        try {
            // The save listener writes out AppState.currentBitmap and the reset listener
            // overwrites it, so the image saved is the one shown here.
            AppState.currentBitmap = activity.filteredBitmap;
            activity.resultView.setImageBitmap(AppState.currentBitmap);
        } catch (NullPointerException | OutOfMemoryError e) {
            Toast.makeText(activity, activity.getString(R.string.msg_wentWrong), Toast.LENGTH_SHORT).show();
            activity.finish();
        }

        //Dismiss the progress dialog
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
