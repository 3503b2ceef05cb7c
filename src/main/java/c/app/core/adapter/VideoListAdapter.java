/*
 * Reuses LatestVideoAdapter's binding and tap handling unchanged and only swaps in the smaller row
 * layout through layout().
 */
package c.app.core.adapter;

import android.content.Context;

import com.bridatix.mdproduction.R;

import java.util.List;

import app.common.core.items.VideoItem;

/**
 * Video items of a horizontal home row.
 */
public class VideoListAdapter extends LatestVideoAdapter {

    public VideoListAdapter(List<VideoItem> videos, Context context) {
        super(videos, context);
    }

    @Override
    protected int layout() {
        return R.layout.row_video_small;
    }
}
