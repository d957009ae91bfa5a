/*
 * Places a 100×100 photo in the frame and checks that a one-finger drag moves it and two-finger
 * gestures zoom and turn it, by comparing captures of the save area before and after. assertMoves
 * maps each sampled point through the expected move about the area's centre. It checks only points
 * in flat colour, away from edges, where a small offset cannot change the colour.
 */
package dl.glitter.frames.activity;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import dl.glitter.frames.Flow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SandboxTest {
    EditFrameActivity frames;

    static void touch(View view, int action, float... xy) {
        // xy holds x,y pairs, one per pointer; pointer ids are the pair indexes, and every event
        // carries time 0.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** Two fingers about p go from the first pair of points to the second. */
    static void twoFingers(View view, float p, float... xy) {
        // The pointer index sits in the action's index bits, so second marks pointer 1 going down
        // or up.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        // All points are offsets from p, the centre of the save area.
        touch(view, MotionEvent.ACTION_DOWN, p + xy[0], p + xy[1]);
        touch(view, MotionEvent.ACTION_POINTER_DOWN | second, p + xy[0], p + xy[1], p + xy[2], p + xy[3]);
        touch(view, MotionEvent.ACTION_MOVE, p + xy[4], p + xy[5], p + xy[6], p + xy[7]);
        touch(view, MotionEvent.ACTION_POINTER_UP | second, p + xy[4], p + xy[5], p + xy[6], p + xy[7]);
        touch(view, MotionEvent.ACTION_UP, p + xy[4], p + xy[5]);
    }

    /**
     * The four channel differences added together must stay under 60.
     */
    static boolean near(int a, int b) {
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b))
                + Math.abs(Color.blue(a) - Color.blue(b)) + Math.abs(Color.alpha(a) - Color.alpha(b)) < 60;
    }

    /** After the gesture, what the capture showed at each point of a flat colour stands where the move puts it. */
    void assertMoves(Runnable gesture, float dx, float dy, float scale, double degrees) {
        Bitmap before = EditFrameActivity.captureView(frames.saveLayout);
        gesture.run();
        Bitmap after = EditFrameActivity.captureView(frames.saveLayout);
        // Only the middle three quarters are sampled, every 8 pixels; for example, width 800
        // samples from 100 up to below 700.
        int w = before.getWidth(), lo = w / 8, hi = w - w / 8, checked = 0;
        float p = w / 2f, cos = (float) Math.cos(Math.toRadians(degrees)), sin = (float) Math.sin(Math.toRadians(degrees));
        for (int x = lo; x < hi; x += 8) {
            for (int y = lo; y < hi; y += 8) {
                // Rotate by degrees and scale about the centre p, then shift by dx,dy: this is
                // where point x,y should land.
                int tx = Math.round(p + scale * (cos * (x - p) - sin * (y - p)) + dx);
                int ty = Math.round(p + scale * (sin * (x - p) + cos * (y - p)) + dy);
                int c = before.getPixel(x, y);
                // A point counts only if its target stays in range and its four diagonal
                // neighbours 5 pixels away match it, which keeps the check off quarter borders and
                // the photo's edges.
                if (tx >= lo && tx < hi && ty >= lo && ty < hi && near(c, before.getPixel(x - 5, y - 5))
                        && near(c, before.getPixel(x + 5, y + 5)) && near(c, before.getPixel(x - 5, y + 5))
                        && near(c, before.getPixel(x + 5, y - 5))) {
                    assertTrue(x + "," + y, near(c, after.getPixel(tx, ty)));
                    checked++;
                }
            }
        }
        // More than 20 points must be checked, so a gesture that moves everything out of range
        // cannot pass by checking nothing.
        assertTrue(checked > 20);
    }

    @Test
    public void fingersDragZoomAndTurnThePhoto() throws Exception {
        frames = Robolectric.setupActivity(EditFrameActivity.class);
        Flow.placePhoto(frames, Flow.photo(100, 100));
        View photo = frames.photoLayout.getChildAt(0);
        float p = frames.saveLayout.getWidth() / 2f;
        assertMoves(() -> {
            // One finger moving from (100,100) to (150,130) is a shift of 50,30 with no scale or
            // turn.
            touch(photo, MotionEvent.ACTION_DOWN, 100, 100);
            touch(photo, MotionEvent.ACTION_MOVE, 150, 130);
            touch(photo, MotionEvent.ACTION_UP, 150, 130);
        }, 50, 30, 1, 0);
        // Fingers 40 apart on the horizontal spread to 80 apart, so the photo should double in
        // size about the centre.
        assertMoves(() -> twoFingers(photo, p, -20, 0, 20, 0, -40, 0, 40, 0), 0, 0, 2, 0);
        // Fingers on the horizontal turn onto the vertical at the same distance: a quarter turn at
        // scale 1.
        assertMoves(() -> twoFingers(photo, p, -20, 0, 20, 0, 0, -20, 0, 20), 0, 0, 1, 90);
    }
}
