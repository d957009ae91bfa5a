/*
 * Walks the launcher's two buttons. The frames button must open EditFrameActivity with the m1
 * frame by default and a square save area that has been laid out. The editor button must send a
 * gallery pick, and its answer must open EditPhotoActivity in editor mode showing the picked photo
 * pixel for pixel.
 */
package dl.glitter.frames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import dl.glitter.frames.activity.EditFrameActivity;
import dl.glitter.frames.activity.EditPhotoActivity;
import dl.glitter.frames.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDrawable;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensTheFrameScreenAndTheEditor() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);

        main.findViewById(R.id.btnFrames).performClick();
        EditFrameActivity frames = Flow.open(EditFrameActivity.class, Flow.started(main, EditFrameActivity.class));
        ImageView frame = frames.findViewById(R.id.imgSetFrameImage);
        assertEquals(R.drawable.m1, shadowOf(frame.getDrawable()).getCreatedFromResId());
        View saveArea = frames.findViewById(R.id.relForSaveLast);
        assertTrue(saveArea.getWidth() > 0);
        // The save area's height param equals its measured width, so the area is square.
        assertEquals(saveArea.getWidth(), saveArea.getLayoutParams().height);

        main.findViewById(R.id.btnEditor).performClick();
        // Here the pick is started straight from the launcher, with no cropper between it and the
        // editor.
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Bitmap photo = Flow.photo(40, 30);
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Flow.galleryUri(photo)));
        Intent editor = Flow.started(main, EditPhotoActivity.class);
        assertTrue(editor.getBooleanExtra("KEY_EDITOR", false));
        EditPhotoActivity edit = Flow.open(EditPhotoActivity.class, editor);
        assertTrue(edit.findViewById(R.id.imgShowGet).getHeight() > 0);
        Bitmap shown = ((BitmapDrawable) ((ImageView) edit.findViewById(R.id.imgShowGet)).getDrawable()).getBitmap();
        // sameAs needs equal size and equal pixels, so the 40×30 photo must reach the editor
        // unscaled and unchanged through the PNG file.
        assertTrue(photo.sameAs(shown));
    }
}
