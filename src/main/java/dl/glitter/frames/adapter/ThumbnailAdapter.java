/*
 * Adapter that builds one ImageView per drawable id for a Gallery, reusing recycled ImageViews.
 */
package dl.glitter.frames.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * One square thumbnail of size pixels per drawable id, for a Gallery.
 */
public class ThumbnailAdapter extends BaseAdapter {
    final Context context;
    final int[] drawableIds;
    final int size;

    public ThumbnailAdapter(Context context, int[] drawableIds, int size) {
        this.context = context;
        this.drawableIds = drawableIds;
        this.size = size;
    }

    @Override
    public int getCount() {
        return drawableIds.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed drawable id, while getItemId returns the position instead.
        return drawableIds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled view only when it is an ImageView. Layout, scale type and image are
        // set again every time because a recycled view still holds another item's values.
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        imageView.setLayoutParams(new Gallery.LayoutParams(size, size));
        // CENTER_CROP fills the square and cuts off what overhangs, so thumbnails of any ratio
        // show at the same size.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(drawableIds[position]);
        return imageView;
    }
}
