/*
 * Unlike AppHarness it resets no AppConfig flags and prints rather than asserts. The splash's own
 * intent is used to build MainActivity, so the handoff is the real one. The server is stopped at
 * the end.
 */
package com.bridatix.mdproduction.Activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridatix.mdproduction.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.common.core.constants.AppUrls;
import app.common.core.utils.AppConfig;
import server.VideoServer;

/**
 * The app's start (not a test): the video server stand-in on a free port with the data file of
 * -Ddata, the app pointed at it, then SplashActivity through to MainActivity under Robolectric,
 * and what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The data file can be swapped through the data system property; otherwise the tests' file
        // is used.
        String data = System.getProperty("data", "stubs/data.json");
        VideoServer server = VideoServer.start(0, data);
        AppUrls.serverUrl = server.url();
        AppUrls.privacyUrl = server.url() + "privacy";
        System.out.println("Video server: " + server.url() + " (data: " + data + ")");

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advancing the looper clock by one second fires the splash's delayed start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("SplashActivity opened " + next.getComponent().getShortClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        View progress = main.findViewById(R.id.progress);
        // Waits while progress is visible, up to 500 rounds of 20 ms, about ten seconds. It never
        // fails on timeout; the printout just reflects whatever has loaded.
        for (int i = 0; i < 500 && progress.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = main.getWindow().getDecorView();
        // A 20000-pixel-tall window lets every row of every list be laid out, so print can read
        // child views rather than adapter data.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 20000);

        System.out.println("Home screen:");
        if (main.findViewById(R.id.view_home).getVisibility() != View.VISIBLE) {
            System.out.println("  nothing: the server's answer failed or was refused");
        } else {
            // Compares the same two values that the harness's unlock makes equal, to explain why
            // the lists may be empty.
            if (!AppConfig.expectedKey.equals(AppConfig.keyProvider.getKey())) {
                System.out.println("  banners and videos: not taken, the key check did not pass");
            }
            print("Banners", main.findViewById(R.id.viewPager_home));
            print("Latest", main.findViewById(R.id.latest_video));
            print("All videos", main.findViewById(R.id.all_video));
            print("Most viewed", main.findViewById(R.id.most_video));
            print("Categories", main.findViewById(R.id.rv_home_cat));
        }
        server.stop();
    }

    private static void print(String label, ViewGroup list) {
        StringBuilder titles = new StringBuilder();
        // Only laid-out child rows are read, so a row the list never created is left out.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView text = row.findViewById(R.id.name);
            if (text == null) {
                // Rows carry their label in either a name or a title view, so title is tried when
                // name is missing.
                text = row.findViewById(R.id.title);
            }
            titles.append(titles.length() == 0 ? "" : ", ").append(text.getText());
        }
        System.out.println("  " + label + ": " + (titles.length() == 0 ? "(none)" : titles));
    }
}
