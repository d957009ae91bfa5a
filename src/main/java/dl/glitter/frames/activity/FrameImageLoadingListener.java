/*
 * Binds one grid cell's holder to the image loader's callbacks. The holder is fixed at
 * construction, so the listener keeps updating that holder's progress bar for as long as its load
 * runs.
 */
package dl.glitter.frames.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Shows the cell's progress bar while its thumbnail loads and hides it once the load ends.
 */
class FrameImageLoadingListener extends SimpleImageLoadingListener {
    FrameImageLoadingListener(FrameGridAdapter adapter, FrameGridViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    final FrameGridAdapter adapter;
    final FrameGridViewHolder holder;

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        holder.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        holder.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // Failure hides the bar too, so a thumbnail that fails to load never leaves the bar
        // showing.
        holder.progressBar.setVisibility(View.GONE);
    }
}
