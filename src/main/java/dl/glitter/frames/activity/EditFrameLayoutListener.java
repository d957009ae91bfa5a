/*
 * Runs once, after the first layout pass. It records the measured width of saveLayout as
 * targetWidth, shows the default frame, and makes saveLayout square.
 */
package dl.glitter.frames.activity;

import android.view.ViewTreeObserver;

import dl.glitter.frames.R;

class EditFrameLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    EditFrameLayoutListener(EditFrameActivity activity) {
        this.activity = activity;
    }

    final EditFrameActivity activity;

    @Override
    public void onGlobalLayout() {
        // The listener removes itself first, so the height change below can't run this code again.
        activity.saveLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);

        activity.targetWidth = activity.saveLayout.getMeasuredWidth();
        activity.frameImage.setImageResource(R.drawable.m1);
        // Height copies the width. For example, a width of 720 gives a height of 720.
        activity.saveLayout.getLayoutParams().height = activity.saveLayout.getWidth();
    }
}
