/*
 * Covers the dark-mode switch saved in ThemePrefs and applied through SplashActivity, the settings
 * rows and Back handling. It also checks that a favourite added in the player shows up in
 * FavouriteActivity and disappears when removed. lightTheme reads the theme's isLightTheme
 * attribute; a dark theme resolves to zero.
 */
package com.bridatix.mdproduction.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.TypedValue;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridatix.mdproduction.Activity.video.All_PlayerActivity;
import com.bridatix.mdproduction.R;
import com.nemosofts.library.SwitchButton.SwitchButton;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import app.common.core.constants.AppUrls;
import app.common.core.items.VideoItem;
import app.common.core.utils.AppConfig;
import app.common.core.utils.ThemePrefs;

public class SettingsAndFavouritesTest extends AppHarness {

    static boolean lightTheme(android.app.Activity activity) {
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(androidx.appcompat.R.attr.isLightTheme, value, true);
        return value.data != 0;
    }

    @Test
    public void darkModeIsSavedAndAppliedToEveryScreenFromTheStart() {
        SettingActivity settings = start(SettingActivity.class);
        SwitchButton darkSwitch = settings.findViewById(R.id.switch_dark);
        assertFalse(darkSwitch.isChecked());
        // Idling the looper lets the switch's change handling finish before the preference is read
        // back.
        darkSwitch.setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new ThemePrefs(RuntimeEnvironment.getApplication()).isDarkMode());

        // Clearing the shared flag first shows that SplashActivity, not the settings screen, loads
        // the saved value back.
        AppConfig.isDarkMode = false;
        start(SplashActivity.class);
        assertTrue(AppConfig.isDarkMode);
        Class<?>[] screens = {MainActivity.class, LatestActivity.class, CategoryActivity.class,
                FavouriteActivity.class, AboutActivity.class, SettingActivity.class};
        for (Class<?> screen : screens) {
            // Each screen is started after that single splash run, and every one of them must
            // resolve to a dark theme.
            assertFalse(screen.getName(), lightTheme(start(screen.asSubclass(android.app.Activity.class))));
        }
        // Saving false and running the splash again brings the next screen back to the light
        // theme.
        new ThemePrefs(RuntimeEnvironment.getApplication()).setDarkMode(false);
        start(SplashActivity.class);
        assertTrue(lightTheme(start(MainActivity.class)));
    }

    @Test
    public void settingsRowsOpenAboutAndPrivacyAndBackStartsMain() {
        SettingActivity settings = start(SettingActivity.class);
        assertEquals("1.0.4", ((TextView) settings.findViewById(R.id.version)).getText().toString());
        settings.findViewById(R.id.nav_about).performClick();
        Intent about = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        AboutActivity aboutScreen = start(AboutActivity.class, about);
        assertEquals("Version 1.0.4", ((TextView) aboutScreen.findViewById(R.id.about_version)).getText().toString());

        settings.findViewById(R.id.nav_privacy).performClick();
        // The privacy page opens in a dialog's WebView loading AppUrls.privacyUrl, which the
        // harness points at the local server.
        WebView page = ShadowDialog.getLatestDialog().findViewById(R.id.webview);
        assertEquals(AppUrls.privacyUrl, shadowOf(page).getLastLoadedUrl());

        // Both Back and the toolbar home item start MainActivity, and Back also finishes settings.
        settings.onBackPressed();
        assertEquals(MainActivity.class.getName(), nextStarted(settings));
        assertTrue(settings.isFinishing());
        settings = start(SettingActivity.class);
        settings.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(MainActivity.class.getName(), nextStarted(settings));
    }

    @Test
    public void playerAddsAndRemovesTheFavouriteThatTheFavouritesScreenLists() {
        // Seeds the player list directly with one video so the player opens without any network
        // load.
        AppConfig.playerList.add(new VideoItem("7", "Street Food Tour", "http://localhost/media/7.mp4", "", "99"));
        All_PlayerActivity player = start(All_PlayerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), All_PlayerActivity.class).putExtra("pos", 0));
        Button favourite = player.findViewById(R.id.fab_fav);
        assertEquals(player.getString(R.string.fav_add), favourite.getText().toString());
        // The label flips because each click rereads the database.
        favourite.performClick();
        assertEquals(player.getString(R.string.fav_remove), favourite.getText().toString());

        // Clearing the player list shows that FavouriteActivity refills it from the saved
        // favourites when a row is tapped.
        AppConfig.playerList.clear();
        FavouriteActivity favourites = start(FavouriteActivity.class);
        layout(favourites);
        RecyclerView list = favourites.findViewById(R.id.tv);
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        Intent play = shadowOf(favourites).getNextStartedActivity();
        assertEquals(All_PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("Street Food Tour", AppConfig.playerList.get(play.getIntExtra("pos", -1)).getTitle());

        // The still-open player removes the favourite again, and a fresh favourites screen then
        // lists nothing.
        favourite.performClick();
        assertEquals(0, ((RecyclerView) start(FavouriteActivity.class).findViewById(R.id.tv)).getAdapter().getItemCount());
    }
}
