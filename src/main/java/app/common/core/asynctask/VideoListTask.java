/*
 * Runs one GET against AppUrls.serverUrl plus a sub-URL on a background thread and hands the
 * parsed answer to a VideoListListener on the main thread. fetch and parseVideos are static so
 * other tasks reuse them. doInBackground fills the task's fields, and onPostExecute passes them
 * on.
 */
package app.common.core.asynctask;

import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import app.common.core.constants.AppUrls;
import app.common.core.interfaces.VideoListListener;
import app.common.core.items.VideoItem;

/**
 * Asks the server for one list of videos. success stays "0" when the request fails.
 */
public class VideoListTask extends AsyncTask<String, String, String> {

    private final VideoListListener listener;
    private final String subUrl;
    private String success = "0", error = "0", msg = "";
    private final ArrayList<VideoItem> videos = new ArrayList<>();

    public VideoListTask(VideoListListener listener, String subUrl) {
        this.listener = listener;
        this.subUrl = subUrl;
    }

    public static JSONObject fetch(String subUrl) throws IOException, JSONException {
        HttpURLConnection connection = (HttpURLConnection) new URL(AppUrls.serverUrl + subUrl).openConnection();
        // An error status or a network failure surfaces as an IOException from getInputStream; the
        // try closes the stream and the finally always disconnects.
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } finally {
            connection.disconnect();
        }
    }

    public static ArrayList<VideoItem> parseVideos(JSONArray array) throws JSONException {
        ArrayList<VideoItem> list = new ArrayList<>();
        // A null array, as optJSONArray gives for a missing key, yields an empty list; an entry
        // that lacks any of the five keys throws.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            list.add(new VideoItem(o.getString("id"), o.getString("title"), o.getString("url"),
                    o.getString("image"), o.getString("views")));
        }
        return list;
    }

    @Override
    protected void onPreExecute() {
        listener.onStart();
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            JSONObject json = fetch(subUrl);
            error = json.optString("error", "0");
            msg = json.optString("msg");
            videos.addAll(parseVideos(json.optJSONArray("videos")));
            // Read last, so success keeps "0" unless every earlier step passed; error and msg may
            // already be set when a later step throws.
            success = json.getString("success");
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return success;
    }

    @Override
    protected void onPostExecute(String result) {
        listener.onEnd(success, error, msg, videos);
    }
}
