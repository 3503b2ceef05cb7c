/*
 * Callbacks of HomeDataTask: onStart before the request, then onEnd with the status and five
 * lists, which are never null but may be empty.
 */
package c.app.core.listener;

import java.util.ArrayList;

import app.common.core.items.VideoItem;
import c.app.core.model.BannerItem;
import c.app.core.model.CategoryItem;

public interface HomeDataListener {
    void onStart();

    void onEnd(String status, ArrayList<BannerItem> banners, ArrayList<VideoItem> latest,
               ArrayList<VideoItem> all, ArrayList<VideoItem> mostViewed, ArrayList<CategoryItem> categories);
}
