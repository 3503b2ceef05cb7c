/*
 * Binds VideoItems into cells whose layout comes from layout(), so subclasses can swap the row
 * without touching the binding. A tap copies this adapter's whole list into the shared
 * AppConfig.playerList and opens the player with the tapped index, so the player list and the
 * index always refer to the same order.
 */
package c.app.core.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridatix.mdproduction.Activity.video.All_PlayerActivity;
import com.bridatix.mdproduction.R;

import java.util.List;

import app.common.core.items.VideoItem;
import app.common.core.utils.AppConfig;

/**
 * Video cells of a home grid; a tap plays the tapped video with this list as the player's list.
 */
public class LatestVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<VideoItem> videos;
    private final Context context;

    public LatestVideoAdapter(List<VideoItem> videos, Context context) {
        this.videos = videos;
        this.context = context;
    }

    /**
     * VideoListAdapter overrides this. The layout must contain the title and views TextViews that
     * onBindViewHolder looks up.
     */
    protected int layout() {
        return R.layout.row_video;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout(), parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        VideoItem video = videos.get(position);
        ((TextView) holder.itemView.findViewById(R.id.title)).setText(video.getTitle());
        ((TextView) holder.itemView.findViewById(R.id.views)).setText(video.getViews() + " views");
        holder.itemView.setOnClickListener(v -> {
            // Cleared before the copy so that items from an earlier screen do not stay ahead of
            // these and shift the pos index.
            AppConfig.playerList.clear();
            AppConfig.playerList.addAll(videos);
            context.startActivity(new Intent(context, All_PlayerActivity.class)
                    .putExtra("pos", holder.getAdapterPosition()));
        });
    }
}
