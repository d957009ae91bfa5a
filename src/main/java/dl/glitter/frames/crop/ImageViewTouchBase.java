/*
 * Composes the image matrix from two parts. baseMatrix is recomputed from the view and bitmap
 * sizes on every layout or new bitmap; suppMatrix holds extra movement and is reset only on
 * request. Every change ends with setImageMatrix of their product, so the drawn image follows.
 */
package dl.glitter.frames.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose base matrix fits and centres the bitmap in the view; a
 * supplementary matrix moves it from there.
 */
public class ImageViewTouchBase extends ImageView {
    protected final Matrix baseMatrix = new Matrix();
    protected final Matrix suppMatrix = new Matrix();
    protected RotateBitmap bitmapDisplayed;

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The MATRIX scale type makes ImageView draw through setImageMatrix instead of its own
        // fitting.
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (bitmapDisplayed != null) {
            // Layout gives the view its size, so a bitmap set before layout gets fitted here.
            resetBase();
        }
    }

    public void setImageBitmapResetBase(Bitmap bitmap, boolean resetSupp) {
        setImageRotateBitmapResetBase(new RotateBitmap(bitmap), resetSupp);
    }

    public void setImageRotateBitmapResetBase(RotateBitmap bitmap, boolean resetSupp) {
        bitmapDisplayed = bitmap;
        setImageBitmap(bitmap.bitmap);
        if (resetSupp) {
            suppMatrix.reset();
        }
        resetBase();
    }

    private void resetBase() {
        baseMatrix.reset();
        RectF bounds = bitmapBounds(baseMatrix);
        // Before layout the view is 0x0, and the base stays identity until onLayout runs this
        // again.
        if (getWidth() > 0 && getHeight() > 0) {
            // Example: a 2048x1536 bitmap in a 1080x1920 view gets scale min(0.527, 1.25) = 0.527.
            // It is then 810 tall and moves down by (1920 - 810) / 2 = 555.
            float scale = Math.min(getWidth() / bounds.width(), getHeight() / bounds.height());
            baseMatrix.postScale(scale, scale);
            baseMatrix.postTranslate((getWidth() - bounds.width() * scale) / 2 - bounds.left * scale,
                    (getHeight() - bounds.height() * scale) / 2 - bounds.top * scale);
        }
        setImageMatrix(getImageViewMatrix());
    }

    private RectF bitmapBounds(Matrix matrix) {
        RectF rect = new RectF(0, 0, bitmapDisplayed.bitmap.getWidth(), bitmapDisplayed.bitmap.getHeight());
        matrix.mapRect(rect);
        return rect;
    }

    /** Bitmap pixels to view pixels. */
    public Matrix getImageViewMatrix() {
        Matrix matrix = new Matrix(baseMatrix);
        // postConcat applies suppMatrix after baseMatrix, so supplementary moves are in view
        // pixels.
        matrix.postConcat(suppMatrix);
        return matrix;
    }

    /** The zoom over the base fit. */
    public float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        // Only the x scale entry, which is 1 after a reset.
        return values[Matrix.MSCALE_X];
    }

    /** Centres the image where it is smaller than the view and closes gaps at the edges otherwise. */
    public void center(boolean horizontal, boolean vertical) {
        if (bitmapDisplayed == null) {
            return;
        }
        RectF rect = bitmapBounds(getImageViewMatrix());
        float deltaX = horizontal ? centerDelta(rect.left, rect.right, getWidth()) : 0;
        float deltaY = vertical ? centerDelta(rect.top, rect.bottom, getHeight()) : 0;
        suppMatrix.postTranslate(deltaX, deltaY);
        setImageMatrix(getImageViewMatrix());
    }

    private static float centerDelta(float start, float end, int size) {
        if (end - start < size) {
            // Example: an image spanning 100 to 500 in a 1000-pixel view moves by (1000 - 400) / 2
            // - 100 = 200, to 300..700.
            return (size - (end - start)) / 2 - start;
        }
        // A larger image is only shifted to close a gap: a positive start moves it left by start,
        // and an end short of size moves it right.
        return start > 0 ? -start : end < size ? size - end : 0;
    }
}
