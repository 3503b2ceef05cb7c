/*
 * Exercises the launch path and the home screen against the local server's data. It checks the
 * splash handoff, which home lists load with and without the key check passing, and failure and
 * offline handling. It also covers search, the drawer, tiles, sharing, the options menu, the pro
 * sheet and the login item. Drawer selections are made by calling the listener directly, then
 * animating the drawer shut before reading what was started.
 */
package com.bridatix.mdproduction.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bridatix.mdproduction.Activity.video.All_PlayerActivity;
import com.bridatix.mdproduction.R;
import com.google.android.material.navigation.NavigationView;
import com.tiagosantos.enchantedviewpager.EnchantedViewPager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.common.core.constants.AppUrls;
import app.common.core.utils.AppConfig;

public class HomeTest extends AppHarness {

    /**
     * The home view turning visible is taken as the sign that the home load has finished.
     */
    static MainActivity loadedHome() throws InterruptedException {
        MainActivity main = start(MainActivity.class);
        View home = main.findViewById(R.id.view_home);
        await(() -> home.getVisibility() == View.VISIBLE);
        return main;
    }

    static int count(MainActivity main, int listId) {
        return ((RecyclerView) main.findViewById(listId)).getAdapter().getItemCount();
    }

    static String pick(MainActivity main, int itemId) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        // Calls the listener directly instead of tapping. The drawer's closing animation is then
        // driven by computeScroll and 20 ms looper steps, 50 rounds or about one second, before
        // the started intent is read.
        main.onNavigationItemSelected(nav.getMenu().findItem(itemId));
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        for (int i = 0; i < 50; i++) {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return nextStarted(main);
    }

    @Test
    public void splashOpensMainAndFinishes() {
        // Checks that Robolectric created the app's MyApplication rather than a plain Application.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        SplashActivity splash = start(SplashActivity.class);
        // Nothing is started before the one-second delay posted in onCreate has passed.
        assertNull(nextStarted(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(), nextStarted(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeLoadsEveryListBehindTheKeyAndItsRowsOpenThePlayerAndCategory() throws Exception {
        // Without unlock only the categories load, as the next test shows.
        unlock();
        MainActivity main = loadedHome();
        assertEquals(View.GONE, main.findViewById(R.id.progress).getVisibility());
        // The counts follow the served data file: five per video list, four categories and three
        // banners.
        assertEquals(5, count(main, R.id.latest_video));
        assertEquals(5, count(main, R.id.all_video));
        assertEquals(5, count(main, R.id.most_video));
        assertEquals(4, count(main, R.id.rv_home_cat));
        assertEquals(3, ((EnchantedViewPager) main.findViewById(R.id.viewPager_home)).getAdapter().getCount());

        // Layout is needed so the RecyclerView has child rows to click.
        layout(main);
        ((RecyclerView) main.findViewById(R.id.most_video)).getChildAt(1).performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(All_PlayerActivity.class.getName(), play.getComponent().getClassName());
        // Tapping the second row passes its adapter index 1, and the whole five-item most-viewed
        // list becomes the player list.
        assertEquals(1, play.getIntExtra("pos", -1));
        assertEquals(5, AppConfig.playerList.size());

        ((RecyclerView) main.findViewById(R.id.rv_home_cat)).getChildAt(0).performClick();
        Intent category = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("category_videos", category.getStringExtra("method"));
        // A category opens the same VideoListActivity as all videos; the two are told apart only
        // by method and cat_id.
        assertEquals("1", category.getStringExtra("cat_id"));
    }

    @Test
    public void homeWithoutTheKeyTakesOnlyCategories() throws Exception {
        MainActivity main = loadedHome();
        // The home view still becomes visible, so the key gates the video lists and banners, not
        // the whole response.
        assertEquals(0, count(main, R.id.latest_video));
        assertEquals(0, count(main, R.id.most_video));
        assertEquals(4, count(main, R.id.rv_home_cat));
        assertEquals(View.GONE, main.findViewById(R.id.view_viewPager_home).getVisibility());
    }

    @Test
    public void homeFailureHidesProgressAndContentAndNoNetworkOnlyToasts() throws Exception {
        // Nothing is expected to listen on port 1, so the request fails quickly. The failure path
        // then hides both the progress and the content.
        AppUrls.serverUrl = "http://localhost:1/";
        MainActivity main = start(MainActivity.class);
        View progress = main.findViewById(R.id.progress);
        await(() -> progress.getVisibility() == View.GONE);
        assertEquals(View.GONE, main.findViewById(R.id.view_home).getVisibility());

        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network a single toast is shown and progress stays visible, unlike
        // the failure case above, where it is hidden.
        shadowOf(manager).setActiveNetworkInfo(null);
        MainActivity offline = start(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(View.VISIBLE, offline.findViewById(R.id.progress).getVisibility());
    }

    @Test
    public void searchBoxNeedsTextThenOpensSearch() {
        MainActivity main = start(MainActivity.class);
        EditText box = main.findViewById(R.id.search_view);
        // Whitespace-only input counts as empty: the box gets an error and nothing is started.
        box.setText("  ");
        main.findViewById(R.id.search).performClick();
        assertEquals(main.getString(R.string.enter_video_name), String.valueOf(box.getError()));
        assertNull(nextStarted(main));

        box.setText("yoga");
        main.findViewById(R.id.search).performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("yoga", search.getStringExtra("text"));
    }

    @Test
    public void drawerItemsOpenTheirScreensAndCloseTheDrawer() {
        MainActivity main = start(MainActivity.class);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Parallel arrays: items[i] must open screens[i]. The drawer is reopened without animation
        // before each pick.
        int[] items = {R.id.nav_latest, R.id.nav_category, R.id.nav_all, R.id.nav_most, R.id.nav_fav, R.id.action_set};
        Class<?>[] screens = {LatestActivity.class, CategoryActivity.class, VideoListActivity.class,
                Most_viewActivity.class, FavouriteActivity.class, SettingActivity.class};
        for (int i = 0; i < items.length; i++) {
            drawer.openDrawer(GravityCompat.START, false);
            assertEquals(screens[i].getName(), pick(main, items[i]));
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        }
    }

    @Test
    public void tilesAndSectionLabelsOpenTheirScreens() {
        MainActivity main = start(MainActivity.class);
        // Parallel arrays again. The About tile opens FavouriteActivity, and each section label
        // opens the same screen as its matching tile.
        int[] views = {R.id.About, R.id.latest, R.id.category, R.id.all, R.id.most_view,
                R.id.tv_home_lat, R.id.tv_home_mos, R.id.tv_home_all, R.id.tv_home_cat};
        Class<?>[] screens = {FavouriteActivity.class, LatestActivity.class, CategoryActivity.class,
                VideoListActivity.class, Most_viewActivity.class, LatestActivity.class,
                Most_viewActivity.class, VideoListActivity.class, CategoryActivity.class};
        for (int i = 0; i < views.length; i++) {
            main.findViewById(views[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted(main));
        }
    }

    @Test
    public void shareAppSendsTheStoreLinkFromDrawerAndSettings() {
        String link = "https://play.google.com/store/apps/details?id=com.bridatix.mdproduction";
        MainActivity main = start(MainActivity.class);
        // Sharing uses an implicit ACTION_SEND, so nextStarted reports the action rather than a
        // class.
        assertEquals(Intent.ACTION_SEND, pick(main, R.id.share_nav));
        SettingActivity settings = start(SettingActivity.class);
        settings.findViewById(R.id.nav_share).performClick();
        Intent share = shadowOf(settings).getNextStartedActivity();
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(link));
        // The drawer share is chosen again because the nextStarted call above consumed its intent.
        // Both routes must end the shared text with the store link.
        main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.share_nav));
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).endsWith(link));
    }

    @Test
    public void optionsMenuShowsProUnlessSwitchedOff() {
        // A fresh MainActivity is started for each check so the menu is built with the current
        // flags. hideProOptions and showOptionsMenu each empty it.
        assertEquals(1, optionsMenu().size());
        AppConfig.hideProOptions = true;
        assertEquals(0, optionsMenu().size());
        AppConfig.hideProOptions = false;
        AppConfig.showOptionsMenu = false;
        assertEquals(0, optionsMenu().size());
    }

    static Menu optionsMenu() {
        MainActivity main = start(MainActivity.class);
        // Idling first lets any pending menu creation run before the menu is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
    }

    static Dialog proSheet(MainActivity main) {
        // A RoboMenuItem with action_pro drives onOptionsItemSelected without the toolbar menu
        // having to be built.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_pro));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        return sheet;
    }

    @Test
    public void proSheetPurchaseAnswersUnpaidUnlessPaidAndCloses() {
        MainActivity main = start(MainActivity.class);
        Dialog sheet = proSheet(main);
        // While unpaid, the purchase button neither starts a screen nor finishes the activity. The
        // sheet then closes through its close area and, on a second opening, through Back.
        sheet.findViewById(R.id.text_view_go_pro).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(nextStarted(main));
        assertFalse(main.isFinishing());
        sheet.findViewById(R.id.relativeLayout_close_rate_gialog).performClick();
        assertFalse(sheet.isShowing());

        sheet = proSheet(main);
        sheet.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(sheet.isShowing());

        // After setPaid(true), the same tap restarts the app from SplashActivity and finishes
        // MainActivity.
        c.b.a.a.a.c_2.setPaid(true);
        proSheet(main).findViewById(R.id.text_view_go_pro).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SplashActivity.class.getName(), nextStarted(main));
        assertTrue(main.isFinishing());
    }

    @Test
    public void loginItemFollowsTheSettingsAndSignInAnswersNotSignedIn() {
        MenuItem login = loginItem(start(MainActivity.class));
        // Label and visibility are read when MainActivity starts, so each settings change needs a
        // new activity.
        assertEquals("Login", login.getTitle().toString());
        assertTrue(login.isVisible());
        AppConfig.loginEnabled = false;
        assertFalse(loginItem(start(MainActivity.class)).isVisible());
        AppConfig.loginEnabled = true;

        MainActivity main = start(MainActivity.class);
        // While the sign-in client reports not signed in, choosing login only shows a toast and
        // leaves loggedIn false.
        pick(main, R.id.nav_login);
        assertEquals("Not signed in", ShadowToast.getTextOfLatestToast());
        assertFalse(AppConfig.loggedIn);

        // Starting already logged in shows Logout, and choosing it clears AppConfig.loggedIn.
        AppConfig.loggedIn = true;
        main = start(MainActivity.class);
        assertEquals("Logout", loginItem(main).getTitle().toString());
        pick(main, R.id.nav_login);
        assertFalse(AppConfig.loggedIn);
    }

    static MenuItem loginItem(MainActivity main) {
        return ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_login);
    }
}
