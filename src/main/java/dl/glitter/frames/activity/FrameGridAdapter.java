/*
 * Fills the frame picker grid from the static FrameActivity.frames JSON array, with one cell per
 * element. Each cell shows the image at its img_url through the activity's image loader. Cells
 * reuse recycled views through a holder kept in the view tag. Each load gets listeners built with
 * that holder, so they can reach the cell's image and progress views.
 */
package dl.glitter.frames.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import dl.glitter.frames.R;

import org.json.JSONException;
import org.json.JSONObject;

public class FrameGridAdapter extends BaseAdapter {
    public FrameGridAdapter(FrameActivity activity) {
        this.activity = activity;
    }

    final FrameActivity activity;
    /**
     * Scratch state that each getView call overwrites. It isn't kept per cell.
     */
    String imageUrl;
    JSONObject currentFrame = null;

    @Override
    public int getCount() {
        return FrameActivity.frames.length();
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed; getItemId returns the position itself.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FrameGridViewHolder holder;
        // A new view is inflated and given a holder only when no recycled view is passed in.
        // Otherwise the holder stored in the tag is reused.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.frame_grid_item, parent, false);
            holder = new FrameGridViewHolder(this);
            assert convertView != null;
            holder.imageView = (ImageView) convertView.findViewById(R.id.image);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progress);
            holder.frameLayout = (FrameLayout) convertView.findViewById(R.id.fmFrames);
            convertView.setTag(holder);
        } else {
            holder = (FrameGridViewHolder) convertView.getTag();
        }
        // Copies the width parameter into the height so the cell is square.
        holder.frameLayout.getLayoutParams().height = holder.frameLayout.getLayoutParams().width;
        try {
            currentFrame = FrameActivity.frames.getJSONObject(position);
            imageUrl = currentFrame.getString("img_url");
        } catch (JSONException e) {
            // A missing or malformed img_url is only logged, and the image load below still runs.
            e.printStackTrace();
        }
        activity.imageLoader.displayImage(imageUrl, holder.imageView, activity.displayOptions, new FrameImageLoadingListener(this, holder),
                new FrameImageProgressListener(this, holder));
        return convertView;
    }
}
