/*
 * Fetches one JSON answer through VideoListTask.fetch on a background thread and splits it into
 * banners, categories and three video lists. doInBackground fills the fields in a fixed order.
 * onPostExecute hands all of them to the listener on the main thread, whatever the outcome.
 */
package c.app.core.task;

import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

import app.common.core.asynctask.VideoListTask;
import app.common.core.items.VideoItem;
import c.app.core.listener.HomeDataListener;
import c.app.core.model.BannerItem;
import c.app.core.model.CategoryItem;

/**
 * Asks the server for the home lists (or for any of them, such as the categories alone); a list
 * the answer lacks stays empty. status stays "0" when the request fails.
 */
public class HomeDataTask extends AsyncTask<String, String, String> {

    private final HomeDataListener listener;
    private final String subUrl;
    private String status = "0";
    private final ArrayList<BannerItem> banners = new ArrayList<>();
    private final ArrayList<CategoryItem> categories = new ArrayList<>();
    private ArrayList<VideoItem> latest = new ArrayList<>(), all = new ArrayList<>(), mostViewed = new ArrayList<>();

    public HomeDataTask(HomeDataListener listener, String subUrl) {
        this.listener = listener;
        this.subUrl = subUrl;
    }

    @Override
    protected void onPreExecute() {
        listener.onStart();
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            JSONObject json = VideoListTask.fetch(subUrl);
            JSONArray array = json.optJSONArray("banners");
            for (int i = 0; array != null && i < array.length(); i++) {
                // Entries are added one at a time, so a bad entry leaves the entries before it in
                // the list.
                banners.add(new BannerItem(array.getJSONObject(i).getString("title")));
            }
            array = json.optJSONArray("categories");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                categories.add(new CategoryItem(o.getString("id"), o.getString("name"), o.getString("image")));
            }
            // parseVideos builds a whole new list, so a failing video list stays as the empty list
            // from the field initialiser. Every list after the failure stays empty too.
            latest = VideoListTask.parseVideos(json.optJSONArray("latest"));
            all = VideoListTask.parseVideos(json.optJSONArray("all"));
            mostViewed = VideoListTask.parseVideos(json.optJSONArray("most_viewed"));
            // Read last, so status is "0" unless every list parsed and the key is present.
            status = json.getString("success");
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return status;
    }

    @Override
    protected void onPostExecute(String result) {
        listener.onEnd(status, banners, latest, all, mostViewed, categories);
    }
}
