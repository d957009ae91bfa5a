/*
 * Keeps one matrix for drawing and a copy taken whenever a finger goes down or up. Each move
 * rebuilds the matrix from that copy and the fingers' change since then. A change in finger count
 * restarts the gesture from the current matrix, so the image does not jump.
 */
package dl.glitter.frames.math;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws the photo through a matrix: at first fitted to the view and centred. One finger drags it;
 * two fingers zoom it by the change in their distance and turn it by the change in their angle,
 * about their midpoint.
 */
public class SandboxView extends View {

	private final Bitmap bitmap;
	private final Matrix matrix = new Matrix();
	private final Matrix startMatrix = new Matrix();
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	// the gesture as it stood when its last finger went down or up
	private float startX, startY, startDistance, startAngle;

	public SandboxView(Context context, Bitmap bitmap) {
		super(context);
		this.bitmap = bitmap;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Runs on every size change, so it also throws away any gesture applied so far.
		float scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
		matrix.setScale(scale, scale);
		matrix.postTranslate((w - bitmap.getWidth() * scale) / 2, (h - bitmap.getHeight() * scale) / 2);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(bitmap, matrix, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
			start(event, -1);
		} else if (action == MotionEvent.ACTION_POINTER_UP) {
			start(event, event.getActionIndex());
		} else if (action == MotionEvent.ACTION_MOVE) {
			// Starting from startMatrix each time makes the result depend only on where the
			// fingers are now compared with the start.
			matrix.set(startMatrix);
			if (event.getPointerCount() > 1) {
				float midX = (event.getX(0) + event.getX(1)) / 2, midY = (event.getY(0) + event.getY(1)) / 2;
				// Example: fingers 200 pixels apart at the start and 300 now give scale 1.5.
				float scale = distance(event, 0, 1) / startDistance;
				// Translating first carries the old midpoint to the new one; the scale and turn
				// then pivot on that point.
				matrix.postTranslate(midX - startX, midY - startY);
				matrix.postScale(scale, scale, midX, midY);
				matrix.postRotate(angle(event, 0, 1) - startAngle, midX, midY);
			} else {
				matrix.postTranslate(event.getX(0) - startX, event.getY(0) - startY);
			}
			invalidate();
		}
		return true;
	}

	/** Starts the gesture anew from the fingers that stay down: all but the one at index skip. */
	private void start(MotionEvent event, int skip) {
		startMatrix.set(matrix);
		// On pointer up the lifting finger is still in the event. With skip 1, first is 0 and
		// second is 2; with skip -1 they are 0 and 1.
		int first = skip == 0 ? 1 : 0, second = skip == 0 || skip == 1 ? 2 : 1;
		// Counts the fingers that stay down. With fewer than two, only the first finger's position
		// is kept.
		if (event.getPointerCount() - (skip < 0 ? 0 : 1) > 1) {
			startX = (event.getX(first) + event.getX(second)) / 2;
			startY = (event.getY(first) + event.getY(second)) / 2;
			startDistance = distance(event, first, second);
			startAngle = angle(event, first, second);
		} else {
			startX = event.getX(first);
			startY = event.getY(first);
		}
	}

	private static float distance(MotionEvent event, int a, int b) {
		return (float) Math.hypot(event.getX(a) - event.getX(b), event.getY(a) - event.getY(b));
	}

	private static float angle(MotionEvent event, int a, int b) {
		return (float) Math.toDegrees(Math.atan2(event.getY(b) - event.getY(a), event.getX(b) - event.getX(a)));
	}
}
