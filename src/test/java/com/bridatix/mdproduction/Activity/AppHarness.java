/*
 * Each test starts from the same state: the local video server is started once, AppUrls are
 * pointed at it, and every AppConfig switch plus the paid and signed-in flags are reset. This is
 * needed because all of these are statics that outlive a test. The helpers start activities, pump
 * the main looper while a load finishes, and lay out a phone-sized window so that list rows exist.
 * They also report which screen or action was started next.
 */
package com.bridatix.mdproduction.Activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import app.common.core.constants.AppUrls;
import app.common.core.utils.AppConfig;
import server.VideoServer;

/** Starts the video server stand-in once, points the app at it and resets the app's settings. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {

    static VideoServer server;
    /**
     * Captures the app's own provider when the class loads, before any test's unlock replaces it,
     * so resetApp can put it back.
     */
    static final AppConfig.KeyProvider APP_KEY_PROVIDER = AppConfig.keyProvider;

    @Before
    public void resetApp() throws Exception {
        if (server == null) {
            server = VideoServer.start(0, "stubs/data.json");
        }
        AppUrls.serverUrl = server.url();
        AppUrls.privacyUrl = server.url() + "privacy";
        AppConfig.keyProvider = APP_KEY_PROVIDER;
        AppConfig.isDarkMode = false;
        AppConfig.showNativeAds = true;
        AppConfig.showAltNativeAds = false;
        AppConfig.loginEnabled = true;
        AppConfig.loggedIn = false;
        AppConfig.showOptionsMenu = true;
        AppConfig.hideProOptions = false;
        AppConfig.playerList.clear();
        c.b.a.a.a.c_2.setPaid(false);
        com.google.android.gms.auth.SignInClient.setSignedIn(false);
    }

    /** What a test's own setup may do: make the key check pass. */
    static void unlock() {
        AppConfig.keyProvider = () -> AppConfig.expectedKey;
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 250 times at 20 ms, about five seconds. Each round idles the main looper so
        // callbacks posted to the main thread run.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Measuring and laying out the decor view at 1080 by 1920 makes the lists create their
        // visible rows. The tests' getChildAt and findViewHolderForAdapterPosition calls rely on
        // those rows.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    static String nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Returns the class name for an explicit intent, the action (such as ACTION_SEND) for an
        // implicit one, and null when nothing was started. Each call consumes the intent it
        // reports.
        return intent == null ? null : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }
}
