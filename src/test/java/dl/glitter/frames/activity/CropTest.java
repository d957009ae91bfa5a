/*
 * Checks the cropper on a 300×200 four-colour photo: the default rectangle, a corner drag and the
 * file it saves, rotation both ways, cancel, and that drags cannot push the rectangle out of the
 * image. drag converts bitmap coordinates to view coordinates before it dispatches touches, so the
 * tests can speak in image pixels.
 */
package dl.glitter.frames.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;

import dl.glitter.frames.Flow;
import dl.glitter.frames.R;
import dl.glitter.frames.utils.AppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CropTest {

    /** A finger from one bitmap point to another on the crop view. */
    static void drag(CropPhotoActivity crop, float fromX, float fromY, float toX, float toY) {
        float[] points = { fromX, fromY, toX, toY };
        // The image view's matrix maps bitmap points to view points; mapPoints writes the results
        // back into the array in place.
        crop.imageView.getImageViewMatrix().mapPoints(points);
        long time = SystemClock.uptimeMillis();
        // Down, one move straight to the target, then up, all with the same timestamp.
        crop.imageView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, points[0], points[1], 0));
        crop.imageView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, points[2], points[3], 0));
        crop.imageView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, points[2], points[3], 0));
    }

    static void assertColor(int expected, int actual) {
        // Each colour channel within 15 of the expected one is accepted, which tolerates
        // compression and scaling. Alpha is not compared, and the failure message shows the actual
        // colour in hex.
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 16
                && Math.abs(Color.green(expected) - Color.green(actual)) < 16
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 16);
    }

    @Test
    public void galleryPhotoIsCroppedAndGoesToTheEditor() throws Exception {
        EditFrameActivity frames = Robolectric.setupActivity(EditFrameActivity.class);
        Intent cropIntent = Flow.pickFromGallery(frames, Flow.photo(300, 200));
        CropPhotoActivity crop = Flow.openCropper(cropIntent);
        assertTrue(Flow.photo(300, 200).sameAs(crop.bitmap));
        // The default rectangle keeps a tenth of each side as margin: 30 of 300 and 20 of 200.
        assertEquals(new RectF(30, 20, 270, 180), crop.imageView.getCropRect());

        // Dragging the bottom-right corner from (270,180) to (200,150) leaves 30,20 to 200,150,
        // which is 170 by 130.
        drag(crop, 270, 180, 200, 150);
        Flow.save(frames, cropIntent, crop);
        Bitmap saved = BitmapFactory.decodeFile(cropIntent.getStringExtra("image-path"));
        assertEquals(170, saved.getWidth());
        assertEquals(130, saved.getHeight());
        assertColor(Color.RED, saved.getPixel(10, 10));
        // Point (160,120) of the saved image is (190,140) in the photo, inside the bottom-right
        // yellow quarter.
        assertColor(Color.YELLOW, saved.getPixel(160, 120));
        assertEquals(170, AppState.currentBitmap.getWidth());
    }

    @Test
    public void rotationTurnsTheBitmapAndCancelChangesNothing() throws Exception {
        EditFrameActivity frames = Robolectric.setupActivity(EditFrameActivity.class);
        Intent cropIntent = Flow.pickFromGallery(frames, Flow.photo(300, 200));
        CropPhotoActivity crop = Flow.openCropper(cropIntent);

        crop.findViewById(R.id.btnRotateRight).performClick();
        assertEquals(200, crop.bitmap.getWidth());
        assertEquals(300, crop.bitmap.getHeight());
        // A right turn brings the bottom-left blue quarter to the top-left.
        assertEquals(Color.BLUE, crop.bitmap.getPixel(0, 0));
        // The rectangle is rebuilt for the 200×300 image with the same tenth margins, and that may
        // happen later, hence the wait.
        Flow.waitFor(() -> crop.imageView.getCropRect().equals(new RectF(20, 30, 180, 270)));
        crop.findViewById(R.id.btnRotateLeft).performClick();
        // A left turn after a right one gives back the photo exactly.
        assertTrue(Flow.photo(300, 200).sameAs(crop.bitmap));

        crop.findViewById(R.id.btnCancel).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
        Flow.returnResult(frames, cropIntent, crop);
        // Cancel returns RESULT_CANCELED, and the frame screen then opens nothing.
        assertNull(shadowOf(frames).getNextStartedActivity());
    }

    @Test
    public void dragsKeepTheRectangleInsideTheImage() throws Exception {
        EditFrameActivity frames = Robolectric.setupActivity(EditFrameActivity.class);
        CropPhotoActivity crop = Flow.openCropper(Flow.pickFromGallery(frames, Flow.photo(300, 200)));

        drag(crop, 150, 100, 600, 500);
        // Moving the whole rectangle by (450,400) stops where its right and bottom edges meet the
        // image's, keeping its 240×160 size: 60,40 to 300,200.
        assertEquals(new RectF(60, 40, 300, 200), crop.imageView.getCropRect());
        drag(crop, 60, 40, -100, -100);
        // Dragging the top-left corner far outside clamps it at 0,0, so the rectangle covers the
        // whole image.
        assertEquals(new RectF(0, 0, 300, 200), crop.imageView.getCropRect());
        drag(crop, 300, 200, 0, 0);
        RectF rect = crop.imageView.getCropRect();
        // Pulling the bottom-right corner onto the top-left still leaves a rectangle of positive
        // size; the exact minimum is not checked.
        assertTrue(rect.toString(), rect.left == 0 && rect.top == 0 && rect.right > 0 && rect.bottom > 0);
    }
}
