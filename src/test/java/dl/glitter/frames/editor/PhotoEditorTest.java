/*
 * Robolectric tests of PhotoEditor's filters and of EditPhotoActivity.blendBitmaps: each builds
 * small flat or single-dot bitmaps and checks exact output pixels, so the expected numbers pin
 * each filter's arithmetic.
 */
package dl.glitter.frames.editor;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import dl.glitter.frames.activity.EditPhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhotoEditorTest {
    final PhotoEditor editor = new PhotoEditor();

    static Bitmap image(int w, int h, int color) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    static void assertRgb(int r, int g, int b, Bitmap out) {
        assertEquals(Color.rgb(r, g, b), out.getPixel(0, 0));
    }

    @Test
    public void colourMapsClampEachChannel() {
        Bitmap src = image(2, 2, Color.rgb(10, 20, 30));
        assertRgb(245, 235, 225, editor.invert(src));
        // The source is unchanged, so invert returns a new bitmap.
        assertRgb(10, 20, 30, src);
        assertEquals(Bitmap.Config.ARGB_8888, editor.invert(src).getConfig());
        // Channel 1 is red and 3 is blue; the channel is multiplied by 1 plus the factor: 10 × 2 =
        // 20, 30 × 4 = 120.
        assertRgb(20, 20, 30, editor.boostChannel(src, 1, 1.0F));
        assertRgb(10, 20, 120, editor.boostChannel(src, 3, 3.0F));
        assertRgb(90, 100, 110, editor.adjustBrightness(src, 80));
        assertRgb(255, 255, 255, editor.adjustBrightness(image(1, 1, Color.rgb(250, 200, 180)), 80));
        assertRgb(10, 0, 0, editor.applyColorFilter(src, 255.0, 0.0, 0.0));
        // Each channel is rounded to the nearest multiple of 64: 100 → 128, 20 → 0, 200 → 192.
        assertRgb(128, 0, 192, editor.reduceColorDepth(image(1, 1, Color.rgb(100, 20, 200)), 64));
        assertRgb(162, 0, 93, editor.adjustContrast(image(1, 1, Color.rgb(140, 10, 116)), 70d));
        assertRgb(18, 18, 18, editor.grayscale(src));
        // Each channel is 255 × (c/255)^(1/1.8), truncated: 10 → 42.18 → 42, 20 → 61.99 → 61.
        assertRgb(42, 61, 77, editor.adjustGamma(src, 1.8, 1.8, 1.8));
        assertRgb(0, 85, 255, editor.posterize(image(1, 1, Color.rgb(10, 100, 200))));
        assertRgb(33, 24, 19, editor.applyToning(src, 10, 1.5, 0.6, 0.12));
        assertRgb(5, 137, 142, editor.tint(src, Color.CYAN));
        assertEquals(0x80, Color.alpha(editor.invert(image(1, 1, 0x80FFFFFF)).getPixel(0, 0)));
    }

    @Test
    public void hueAndSaturationTurnTheColour() {
        assertRgb(0, 255, 0, editor.rotateHue(image(1, 1, Color.RED), 1));
        assertRgb(0, 0, 255, editor.rotateHue(image(1, 1, Color.RED), 2));
        assertRgb(0, 255, 0, editor.adjustHue(image(1, 1, Color.RED), 120));
        assertRgb(100, 0, 0, editor.adjustSaturation(image(1, 1, Color.rgb(100, 50, 50)), 100.0));
    }

    @Test
    public void convolutionsWeighTheNeighbours() {
        Bitmap dot = image(3, 3, Color.BLACK);
        dot.setPixel(1, 1, Color.WHITE);
        Bitmap blurred = editor.blur(dot);
        // The blur weighs the centre 4, edges 2 and corners 1 out of 16, truncated: 255 × 4/16 =
        // 63.75 → 63, × 2/16 → 31, × 1/16 → 15.
        assertEquals(Color.rgb(63, 63, 63), blurred.getPixel(1, 1));
        assertEquals(Color.rgb(31, 31, 31), blurred.getPixel(1, 0));
        assertEquals(Color.rgb(15, 15, 15), blurred.getPixel(0, 0));
        // With 2, the centre weighs 2 against eight neighbours at 1: 255 × 2/10 = 51.
        assertEquals(Color.rgb(51, 51, 51), editor.smooth(dot, 2).getPixel(1, 1));
        Bitmap flat = image(3, 3, Color.rgb(90, 60, 30));
        // A flat image comes out of sharpen unchanged, while emboss and engrave turn it into fixed
        // greys.
        assertRgb(90, 60, 30, editor.sharpen(flat));
        assertRgb(127, 127, 127, editor.emboss(flat));
        assertRgb(95, 95, 95, editor.engrave(flat));
    }

    @Test
    public void mirrorFlipsLeftToRight() {
        Bitmap src = image(2, 1, Color.RED);
        src.setPixel(1, 0, Color.BLUE);
        Bitmap out = editor.mirror(src);
        assertEquals(Color.BLUE, out.getPixel(0, 0));
        assertEquals(Color.RED, out.getPixel(1, 0));
    }

    @Test
    public void blendDrawsTheStretchedOverlayAtAlpha() {
        Bitmap out = EditPhotoActivity.blendBitmaps(image(4, 2, Color.RED), image(1, 1, Color.BLUE), 70);
        assertEquals(4, out.getWidth());
        int c = out.getPixel(3, 1);
        // The 1×1 blue overlay is stretched over the 4×2 base and drawn at alpha 70 of 255: blue
        // 70, red 255 − 70 = 185, within 1.
        assertEquals(185, Color.red(c), 1);
        assertEquals(70, Color.blue(c), 1);
    }
}
