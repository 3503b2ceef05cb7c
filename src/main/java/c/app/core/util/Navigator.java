/*
 * Static helpers that start each section's screen from a given Activity. The two video-list
 * entries share openVideoList, which hands VideoListActivity the request method, a category id and
 * a screen title as the extras method, cat_id and name.
 */
package c.app.core.util;

import android.app.Activity;
import android.content.Intent;

import com.bridatix.mdproduction.Activity.CategoryActivity;
import com.bridatix.mdproduction.Activity.FavouriteActivity;
import com.bridatix.mdproduction.Activity.LatestActivity;
import com.bridatix.mdproduction.Activity.Most_viewActivity;
import com.bridatix.mdproduction.Activity.SettingActivity;
import com.bridatix.mdproduction.Activity.VideoListActivity;
import com.bridatix.mdproduction.R;

/**
 * Opens the screen of each section.
 */
public class Navigator {

    /**
     * Each method only starts the screen; the caller stays beneath it on the back stack.
     */
    public static void openLatest(Activity activity) {
        activity.startActivity(new Intent(activity, LatestActivity.class));
    }

    public static void openMostViewed(Activity activity) {
        activity.startActivity(new Intent(activity, Most_viewActivity.class));
    }

    public static void openSettings(Activity activity) {
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }

    public static void openCategories(Activity activity) {
        activity.startActivity(new Intent(activity, CategoryActivity.class));
    }

    public static void openFavourites(Activity activity) {
        activity.startActivity(new Intent(activity, FavouriteActivity.class));
    }

    public static void openAllVideos(Activity activity) {
        // The all-videos list has no category, so cat_id goes out empty and the title comes from
        // the all_videos string.
        openVideoList(activity, "all_videos", "", activity.getString(R.string.all_videos));
    }

    public static void openCategory(Activity activity, String id, String name, String image) {
        // The category name doubles as the list screen's title.
        openVideoList(activity, "category_videos", id, name);
    }

    private static void openVideoList(Activity activity, String method, String catId, String title) {
        activity.startActivity(new Intent(activity, VideoListActivity.class)
                .putExtra("method", method)
                .putExtra("cat_id", catId)
                .putExtra("name", title));
    }
}
