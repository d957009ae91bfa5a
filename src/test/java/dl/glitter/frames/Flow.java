/*
 * Test helpers that drive the screens under Robolectric the way Android hands them on. A screen
 * starts another, the helper takes that intent off the shadow, builds the new activity from it,
 * clicks its buttons and feeds its result back to the starter. placePhoto chains pickFromGallery,
 * openCropper, save and done in that order, since each step needs the intent the previous one
 * returned. Work finished on other threads is awaited by idling the main looper in waitFor.
 */
package dl.glitter.frames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import dl.glitter.frames.activity.CropPhotoActivity;
import dl.glitter.frames.activity.EditFrameActivity;
import dl.glitter.frames.activity.EditPhotoActivity;
import dl.glitter.frames.crop.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** What the tests share: photos of their own, and the steps by which the screens hand on. */
public class Flow {

    /** w×h in four coloured quarters: red, green / blue, yellow. */
    public static Bitmap photo(int w, int h) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // With w=300 and h=200, pixel (10,10) is red and (160,120) is yellow. The split at
                // w/2 and h/2 uses integer division, so an odd size gives the right and bottom
                // quarters the extra column or row.
                bitmap.setPixel(x, y, y < h / 2 ? (x < w / 2 ? Color.RED : Color.GREEN)
                        : (x < w / 2 ? Color.BLUE : Color.YELLOW));
            }
        }
        return bitmap;
    }

    /** The photo as a PNG file that a gallery would hand back. */
    public static Uri galleryUri(Bitmap bitmap) throws Exception {
        // nanoTime keeps each call's file name apart, so photos written in one test do not
        // overwrite each other.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the colours survive exactly and sameAs checks on the decoded
            // photo can hold; the quality argument is ignored for PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Runs the main thread's queue until done holds, while other threads work. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 1000 rounds with a 10 ms sleep each, about ten seconds, before the final assert
        // fails with "timed out". Idling runs the tasks posted to the main thread; the sleep gives
        // background threads time to work.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The intent that activity started last, which must open the given class. */
    public static Intent started(Activity activity, Class<?> opened) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // getNextStartedActivity also removes the intent from the queue, so each started intent
        // can be taken only once.
        assertTrue(intent + " opens " + opened, intent != null && opened.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    /** Starts the screen that the intent names, as Android would. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs create, start, postCreate, resume and visible, so the views are laid out when
        // it returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The frame screen's photo button, then gallery in the dialog, answered with the photo: the cropper's intent. */
    public static Intent pickFromGallery(EditFrameActivity frames, Bitmap photo) throws Exception {
        frames.findViewById(R.id.imgPhotoStick).performClick();
        // Item 0 of the choice dialog is the gallery; CameraTest uses item 1 for the camera.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent pick = shadowOf(frames).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The result goes back under the pick intent itself, answering as the gallery app would.
        shadowOf(frames).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(galleryUri(photo)));
        return started(frames, CropPhotoActivity.class);
    }

    /** Opens the cropper and waits until its crop rectangle stands. */
    public static CropPhotoActivity openCropper(Intent intent) throws InterruptedException {
        CropPhotoActivity crop = open(CropPhotoActivity.class, intent);
        // Waits until getCropRect stops returning null.
        waitFor(() -> ((CropImageView) crop.findViewById(R.id.image)).getCropRect() != null);
        return crop;
    }

    /** Saves the cropper's rectangle: the frame screen then opens the editor, whose intent this returns. */
    public static Intent save(EditFrameActivity frames, Intent cropIntent, CropPhotoActivity crop) throws InterruptedException {
        crop.findViewById(R.id.btnSave).performClick();
        // The result is read only once the cropper is finishing, since saving may complete on
        // another thread.
        waitFor(crop::isFinishing);
        returnResult(frames, cropIntent, crop);
        return started(frames, EditPhotoActivity.class);
    }

    /** The editor's done, handed back to the frame screen, which then shows the photo. */
    public static void done(EditFrameActivity frames, Intent editIntent, EditPhotoActivity edit) {
        edit.findViewById(R.id.imgPhotoDone).performClick();
        returnResult(frames, editIntent, edit);
        // Idling lets the frame screen run what it posted while handling the result, so the photo
        // is in place when done returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Gallery, default crop, editor's done: the photo stands in the frame. */
    public static void placePhoto(EditFrameActivity frames, Bitmap photo) throws Exception {
        Intent cropIntent = pickFromGallery(frames, photo);
        Intent editIntent = save(frames, cropIntent, openCropper(cropIntent));
        done(frames, editIntent, open(EditPhotoActivity.class, editIntent));
    }

    /** Hands the child's result to the parent that started it with request. */
    public static void returnResult(Activity parent, Intent request, Activity child) {
        ShadowActivity shadowChild = shadowOf(child);
        // Fails unless the child has finished. The parent then receives the code and data the
        // child set, matched by the request intent.
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(request, shadowChild.getResultCode(), shadowChild.getResultIntent());
    }
}
