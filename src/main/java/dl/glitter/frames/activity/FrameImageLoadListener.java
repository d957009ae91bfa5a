package dl.glitter.frames.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import dl.glitter.frames.R;
import dl.glitter.frames.utils.AppState;

/**
 * A loaded frame is stored in AppState and the screen closes with RESULT_OK. A failed load only
 * shows a toast and the screen stays open.
 */
class FrameImageLoadListener extends SimpleImageLoadingListener {
    FrameImageLoadListener(FrameActivity activity) {
        this.activity = activity;
    }

    final FrameActivity activity;

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {
        // save it in the app's state
         AppState.frameBitmap = loadedBitmap;
        // send the activity result
        // The returned intent is empty; the caller has to read the frame from
        // AppState.frameBitmap.
        activity.setResult(Activity.RESULT_OK, new Intent());
        activity.onBackPressed();
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        super.onLoadingFailed(imageUri, view, failReason);
        // something went wrong loading the frame
        Toast.makeText(activity.getBaseContext(), activity.getString(R.string.msg_imgNotFoundNeedNet),
                Toast.LENGTH_SHORT).show();
    }
}
