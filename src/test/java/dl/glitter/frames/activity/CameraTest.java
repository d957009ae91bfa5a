/*
 * Follows a camera photo from the frame screen's dialog to the frame. The capture intent must
 * point at the provider's URI, and the test writes a 200×100 JPEG through the content resolver as
 * the camera would. A result with no data must still reach the cropper, then the editor, and
 * finally a SandboxView in the photo layout.
 */
package dl.glitter.frames.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import dl.glitter.frames.Flow;
import dl.glitter.frames.R;
import dl.glitter.frames.math.SandboxView;
import dl.glitter.frames.utils.AppState;
import dl.glitter.frames.utils.InternalStorageContentProvider;

import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CameraTest {

    @Test
    public void cameraWritesThroughTheProviderAndThePhotoReachesTheFrame() throws Exception {
        EditFrameActivity frames = Robolectric.setupActivity(EditFrameActivity.class);
        frames.findViewById(R.id.imgPhotoStick).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent camera = shadowOf(frames).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(InternalStorageContentProvider.CONTENT_URI, output);

        try (OutputStream out = frames.getContentResolver().openOutputStream(output)) {
            Flow.photo(200, 100).compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // The camera result carries no intent, so the frame screen has to find the photo through
        // the file alone.
        shadowOf(frames).receiveResult(camera, Activity.RESULT_OK, null);
        Intent cropIntent = Flow.started(frames, CropPhotoActivity.class);
        CropPhotoActivity crop = Flow.openCropper(cropIntent);
        // The cropper received the full 200-pixel width that was written.
        assertEquals(200, crop.bitmap.getWidth());
        Intent editIntent = Flow.save(frames, cropIntent, crop);
        Flow.done(frames, editIntent, Flow.open(EditPhotoActivity.class, editIntent));

        assertTrue(frames.photoLayout.getChildAt(0) instanceof SandboxView);
        // A 200-wide photo with the default tenth margin on each side leaves 160. The crop's
        // top-left still lies in the red quarter, checked loosely because JPEG shifts colours.
        assertEquals(160, AppState.currentBitmap.getWidth());
        CropTest.assertColor(Color.RED, AppState.currentBitmap.getPixel(10, 10));
    }
}
