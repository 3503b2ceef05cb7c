/*
 * Wraps one Activity and offers the calls its screens share: window setup, banner and interstitial
 * ads, an OK-only error dialog, building request sub-URLs, the network check and toggling login.
 * The select listener is held for showInterAd, which runs it after the ad. Login state lives in
 * the static AppConfig.loggedIn, so every screen shares it.
 */
package app.common.core.methods;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.auth.SignInClient;

import app.common.core.interfaces.OnVideoSelectListener;
import app.common.core.utils.AppConfig;

/**
 * Per-screen helper: ads, the error dialog, request URLs, the network state and login.
 */
public class AdHelper {

    /** Names of the leading string arguments of getApiRequest; the others are not sent. */
    private static final String[] ARG_NAMES = {"cat_id", "video_id", "search_text"};

    private final Activity activity;
    private final OnVideoSelectListener selectListener;

    public AdHelper(Activity activity) {
        // With this constructor selectListener is null, so showInterAd needs the other one.
        this(activity, null);
    }

    public AdHelper(Activity activity, OnVideoSelectListener selectListener) {
        this.activity = activity;
        this.selectListener = selectListener;
    }

    public void setupWindow(Window window) {
        // Keeps the soft keyboard hidden when the window first shows.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    public void showBannerAd(LinearLayout container) {
        // Clearing first keeps repeated calls from stacking ads in the container.
        container.removeAllViews();
        container.addView(new AdView(activity));
    }

    /** The select listener runs with the same arguments once the interstitial has closed. */
    public void showInterAd(final int position, final String value) {
        new InterstitialAd(activity).show(() -> selectListener.onSelect(position, value));
    }

    public void showErrorDialog(String title, String message) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /** The server sub-URL of a request; the third string is the search text. */
    public String getApiRequest(String method, int page, String... args) {
        // Empty or null values are skipped, and args must hold at least three strings because each
        // ARG_NAMES index is read. For example ("category_videos", 2, "5", "", "") gives
        // api?method_name=category_videos&page=2&cat_id=5.
        StringBuilder url = new StringBuilder("api?method_name=").append(method).append("&page=").append(page);
        for (int i = 0; i < ARG_NAMES.length; i++) {
            if (args[i] != null && !args[i].isEmpty()) {
                url.append('&').append(ARG_NAMES[i]).append('=').append(args[i]);
            }
        }
        return url.toString();
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network.
        return info != null && info.isConnected();
    }

    /** Signs out when signed in, else asks the sign-in service; the screen is recreated on a change. */
    public void handleLogin() {
        if (AppConfig.loggedIn) {
            SignInClient.signOut();
            AppConfig.loggedIn = false;
            activity.recreate();
        } else if (SignInClient.signIn(activity)) {
            AppConfig.loggedIn = true;
            activity.recreate();
        }
    }
}
