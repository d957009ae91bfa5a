/*
 * Plain holder of one grid cell's views, which the loading and progress listeners use to update
 * that cell's progress bar.
 */
package dl.glitter.frames.activity;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * The views of one frame grid cell, kept as the cell's tag.
 */
class FrameGridViewHolder {
    FrameGridViewHolder(FrameGridAdapter adapter) {
        this.adapter = adapter;
    }

    final FrameGridAdapter adapter;
    ImageView imageView;
    ProgressBar progressBar;
    FrameLayout frameLayout;
}
