/*
 * Follows a 100×100 photo through the editor. An overlay is blended on, effects replace each other
 * rather than stacking, undo returns the bitmap the editor started with, and done carries the last
 * effect back into the frame screen's SandboxView. Effects finish on another thread, so each one
 * is awaited until its progress dialog closes.
 */
package dl.glitter.frames.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import dl.glitter.frames.Flow;
import dl.glitter.frames.R;
import dl.glitter.frames.math.SandboxView;
import dl.glitter.frames.utils.AppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditPhotoTest {

    static Bitmap shown(EditPhotoActivity edit) {
        return ((BitmapDrawable) edit.resultView.getDrawable()).getBitmap();
    }

    static int gray(int c) {
        // Luma weights 0.299, 0.587 and 0.114, truncated to an int: the value a gray effect is
        // expected to put in the channels.
        return (int) (0.299 * Color.red(c) + 0.587 * Color.green(c) + 0.114 * Color.blue(c));
    }

    @Test
    public void overlaysAndEffectsReplaceEachOtherAndDoneReturnsTheResult() throws Exception {
        EditFrameActivity frames = Robolectric.setupActivity(EditFrameActivity.class);
        Intent cropIntent = Flow.pickFromGallery(frames, Flow.photo(100, 100));
        Intent editIntent = Flow.save(frames, cropIntent, Flow.openCropper(cropIntent));
        EditPhotoActivity edit = Flow.open(EditPhotoActivity.class, editIntent);
        Bitmap entry = edit.originalBitmap;
        assertSame(entry, shown(edit));
        int before = entry.getPixel(10, 10);

        edit.findViewById(R.id.imgSetOverlays).performClick();
        assertEquals(View.VISIBLE, edit.overlayGallery.getVisibility());
        // Overlay item 2 is compared against wall3box's pixel (0,0).
        edit.overlayGallery.performItemClick(null, 2, 2);
        int wall3 = BitmapFactory.decodeResource(edit.getResources(), R.drawable.wall3box).getPixel(0, 0);
        int blended = shown(edit).getPixel(10, 10);
        // The photo colour should move 70/255 of the way toward the overlay colour, within 1.5 per
        // channel. For example, red 255 under an overlay red of 0 gives 255 − 70 = 185.
        assertEquals(Color.red(before) + (Color.red(wall3) - Color.red(before)) * 70 / 255.0, Color.red(blended), 1.5);
        assertEquals(Color.blue(before) + (Color.blue(wall3) - Color.blue(before)) * 70 / 255.0, Color.blue(blended), 1.5);

        edit.findViewById(R.id.imgSetEffect).performClick();
        assertEquals(View.GONE, edit.overlayGallery.getVisibility());
        assertEquals(View.VISIBLE, edit.effectGallery.getVisibility());
        edit.effectGallery.performItemClick(null, 0, 0);
        Flow.waitFor(() -> !edit.progressDialog.isShowing());
        int inverted = shown(edit).getPixel(10, 10);
        // Effect 0 inverts each channel, so a red pixel becomes cyan.
        assertEquals(Color.rgb(255 - Color.red(before), 255 - Color.green(before), 255 - Color.blue(before)), inverted);
        edit.effectGallery.performItemClick(null, 11, 11);
        Flow.waitFor(() -> !edit.progressDialog.isShowing());
        // Gray is expected of the entry pixel, not of the inverted one, so effect 11 starts again
        // from the entry bitmap. AppState.currentBitmap carries the result.
        assertEquals(gray(before), Color.green(AppState.currentBitmap.getPixel(10, 10)));
        edit.findViewById(R.id.imgSetEffect).performClick();
        // Clicking the effect button again hides its gallery.
        assertEquals(View.GONE, edit.effectGallery.getVisibility());

        edit.findViewById(R.id.imgSetUndo).performClick();
        // Undo restores the very same entry bitmap object.
        assertSame(entry, shown(edit));
        edit.effectGallery.performItemClick(null, 0, 0);
        Flow.waitFor(() -> !edit.progressDialog.isShowing());
        Flow.done(frames, editIntent, edit);
        View placed = frames.photoLayout.getChildAt(0);
        assertTrue(placed instanceof SandboxView);
        Bitmap drawn = EditFrameActivity.captureView(placed);
        assertEquals(inverted, AppState.currentBitmap.getPixel(10, 10));
        // The capture of the placed view is checked a quarter of the way in from its corner, where
        // the inverted colour is expected.
        CropTest.assertColor(inverted, drawn.getPixel(drawn.getWidth() / 4, drawn.getHeight() / 4));
    }
}
