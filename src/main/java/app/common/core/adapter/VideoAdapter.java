/*
 * Feeds a RecyclerView from one shared list of videos in which null entries stand for ad slots.
 * getItemCount adds one footer position while showFooter is true. getItemViewType maps that last
 * position to the footer, a null entry to TYPE_AD and anything else to a video row, and both
 * onCreateViewHolder and onBindViewHolder branch on that type. Taps report the display position,
 * which counts ad slots; getVideoPosition maps it back to an index in a list without them.
 */
package app.common.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridatix.mdproduction.R;
import com.google.android.gms.ads.NativeAdView;

import java.util.ArrayList;

import app.common.core.interfaces.OnItemClickListener;
import app.common.core.items.VideoItem;

/**
 * Video rows; a null item is a native-ad slot (view type 1000), and a loading footer follows the
 * rows until setNoMoreData.
 */
public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_VIDEO = 0, TYPE_FOOTER = 1;
    public static final int TYPE_AD = 1000;
    private final Context context;
    private final ArrayList<VideoItem> items;
    private OnItemClickListener listener;
    /**
     * Once setNoMoreData clears it, nothing sets it back, so the footer cannot return on this
     * adapter.
     */
    private boolean showFooter = true;

    public VideoAdapter(Context context, ArrayList<VideoItem> items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size() + (showFooter ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == items.size()) {
            return TYPE_FOOTER;
        }
        return items.get(position) == null ? TYPE_AD : TYPE_VIDEO;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_AD) {
            view = new NativeAdView(context);
        } else {
            int layout = viewType == TYPE_FOOTER ? R.layout.row_footer : R.layout.row_video;
            view = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is made, and rows
        // are looked up through itemView at bind time.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_VIDEO) {
            VideoItem video = items.get(position);
            ((TextView) holder.itemView.findViewById(R.id.title)).setText(video.getTitle());
            ((TextView) holder.itemView.findViewById(R.id.views)).setText(video.getViews() + " views");
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    // The position is read when the tap happens, not when the row was bound, so it
                    // stays right after rows above it move.
                    listener.onClick(holder.getAdapterPosition());
                }
            });
        }
    }

    public boolean isFullWidth(int position) {
        return getItemViewType(position) == TYPE_FOOTER;
    }

    public void setNoMoreData() {
        showFooter = false;
        notifyDataSetChanged();
    }

    /** The index in videos (which has no ad slots) of the video at a display position. */
    public int getVideoPosition(int position, ArrayList<VideoItem> videos) {
        // VideoItem does not override equals, so indexOf matches the same object only. With items
        // [a, b, null, c], display position 3 gives c, which is index 2 in [a, b, c]; an ad slot
        // or an unknown item gives -1.
        return videos.indexOf(items.get(position));
    }

    public void release() {
        listener = null;
    }
}
