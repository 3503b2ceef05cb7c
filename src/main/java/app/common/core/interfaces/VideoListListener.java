/*
 * Callbacks of VideoListTask: onStart before the request and onEnd with its results, both on the
 * main thread.
 */
package app.common.core.interfaces;

import java.util.ArrayList;

import app.common.core.items.VideoItem;

public interface VideoListListener {
    void onStart();

    /** success "1" with error "-1" is a refusal, and msg says why. */
    void onEnd(String success, String error, String msg, ArrayList<VideoItem> videos);
}
