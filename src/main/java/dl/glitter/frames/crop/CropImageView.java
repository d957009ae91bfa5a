/*
 * Keeps the crop rectangle in bitmap pixels and maps it through the image matrix only for drawing
 * and hit tests. A touch-down picks the edges to grab, or MOVE when the touch is inside with no
 * edge near. Each move event hands drag the delta since the previous event, and drag clamps the
 * rectangle to the bitmap and a minimum size.
 */
package dl.glitter.frames.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The crop view: draws the crop rectangle over the image with the outside darkened. A finger
 * moves the rectangle from inside it or resizes it from an edge or corner; it always stays inside
 * the image. The rectangle is kept in the bitmap's own pixels.
 */
public class CropImageView extends ImageViewTouchBase {
    /**
     * HIT_SLOP is in view pixels and is converted to bitmap pixels on each touch; MIN_SIZE is in
     * bitmap pixels.
     */
    private static final float HIT_SLOP = 24f, MIN_SIZE = 8f;
    /**
     * Bit flags. Edges combine, as LEFT|TOP for a corner, while MOVE is only ever set alone.
     */
    private static final int LEFT = 1, TOP = 2, RIGHT = 4, BOTTOM = 8, MOVE = 16;

    private RectF cropRect;
    private int grabbed;
    /**
     * The previous touch point in bitmap pixels, so drag gets per-event deltas rather than deltas
     * from the touch-down.
     */
    private float lastX, lastY;
    private final Paint outsidePaint = new Paint(), outlinePaint = new Paint();

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        outsidePaint.setColor(0x99000000);
        outlinePaint.setColor(Color.WHITE);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(3f);
    }

    public RectF getCropRect() {
        return cropRect;
    }

    public void setCropRect(RectF cropRect) {
        this.cropRect = cropRect;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cropRect == null) {
            return;
        }
        RectF rect = new RectF(cropRect);
        // A copy is mapped so the stored rectangle stays in bitmap pixels.
        getImageViewMatrix().mapRect(rect);
        Path outside = new Path();
        // EVEN_ODD leaves the area covered by both rectangles unfilled, so only the outside is
        // darkened.
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        outside.addRect(rect, Path.Direction.CW);
        canvas.drawPath(outside, outsidePaint);
        canvas.drawRect(rect, outlinePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (cropRect == null || bitmapDisplayed == null) {
            return false;
        }
        Matrix toBitmap = new Matrix();
        getImageViewMatrix().invert(toBitmap);
        float[] point = { event.getX(), event.getY() };
        toBitmap.mapPoints(point);
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            // Example: with the bitmap shown at half size, the inverse matrix doubles the radius,
            // so 24 view pixels become 48 bitmap pixels.
            float slop = toBitmap.mapRadius(HIT_SLOP);
            grabbed = 0;
            if (point[1] > cropRect.top - slop && point[1] < cropRect.bottom + slop) {
                // LEFT wins over RIGHT when both are near, as in a rectangle narrower than twice
                // the slop.
                grabbed |= Math.abs(point[0] - cropRect.left) < slop ? LEFT
                        : Math.abs(point[0] - cropRect.right) < slop ? RIGHT : 0;
            }
            if (point[0] > cropRect.left - slop && point[0] < cropRect.right + slop) {
                grabbed |= Math.abs(point[1] - cropRect.top) < slop ? TOP
                        : Math.abs(point[1] - cropRect.bottom) < slop ? BOTTOM : 0;
            }
            if (grabbed == 0 && cropRect.contains(point[0], point[1])) {
                grabbed = MOVE;
            }
            break;
        case MotionEvent.ACTION_MOVE:
            drag(point[0] - lastX, point[1] - lastY);
            break;
        default:
            // Up, cancel and extra-finger events all release the grab, so a second finger stops
            // the drag.
            grabbed = 0;
        }
        lastX = point[0];
        lastY = point[1];
        return true;
    }

    private void drag(float dx, float dy) {
        float width = bitmapDisplayed.bitmap.getWidth(), height = bitmapDisplayed.bitmap.getHeight();
        if (grabbed == MOVE) {
            // Example: with left 10, right 900, width 1000 and dx -30, the offset is max(-10,
            // min(100, -30)) = -10, stopping at the left edge.
            cropRect.offset(Math.max(-cropRect.left, Math.min(width - cropRect.right, dx)),
                    Math.max(-cropRect.top, Math.min(height - cropRect.bottom, dy)));
        }
        if ((grabbed & LEFT) != 0) {
            // Each grabbed edge stays within the bitmap and at least MIN_SIZE from the opposite
            // edge.
            cropRect.left = Math.max(0, Math.min(cropRect.right - MIN_SIZE, cropRect.left + dx));
        }
        if ((grabbed & RIGHT) != 0) {
            cropRect.right = Math.min(width, Math.max(cropRect.left + MIN_SIZE, cropRect.right + dx));
        }
        if ((grabbed & TOP) != 0) {
            cropRect.top = Math.max(0, Math.min(cropRect.bottom - MIN_SIZE, cropRect.top + dy));
        }
        if ((grabbed & BOTTOM) != 0) {
            cropRect.bottom = Math.min(height, Math.max(cropRect.top + MIN_SIZE, cropRect.bottom + dy));
        }
        invalidate();
    }
}
