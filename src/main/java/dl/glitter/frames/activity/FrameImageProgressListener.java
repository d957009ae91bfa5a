/*
 * Image loader progress callback fixed to one grid cell's holder.
 */
package dl.glitter.frames.activity;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

/**
 * Moves the cell's progress bar as its thumbnail downloads.
 */
class FrameImageProgressListener implements ImageLoadingProgressListener {
    FrameImageProgressListener(FrameGridAdapter adapter, FrameGridViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    final FrameGridAdapter adapter;
    final FrameGridViewHolder holder;

    @Override
    public void onProgressUpdate(String imageUri, View view, int current, int total) {
        // Whole percent by integer division: 512 of 2048 bytes gives 25. A zero or unknown total
        // shows 0 instead of dividing by zero.
        holder.progressBar.setProgress(total > 0 ? 100 * current / total : 0);
    }
}
