/*
 * Runs the list screens against the local server's data: latest paging with ad slots, sort orders,
 * tap-to-play, search and its refusal, the key gate, and category and all-videos routing. open
 * waits until a screen has built its adapter. tap lays out the window, clicks a row by adapter
 * position and returns the intent that was started.
 */
package com.bridatix.mdproduction.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.bridatix.mdproduction.Activity.video.All_PlayerActivity;
import com.bridatix.mdproduction.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.IntStream;

import app.common.core.adapter.VideoAdapter;
import app.common.core.items.VideoItem;
import app.common.core.utils.AppConfig;
import c.app.core.util.Navigator;

public class ListScreensTest extends AppHarness {

    static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    static <T extends Most_viewActivity> T open(Class<T> type, Intent intent) throws InterruptedException {
        T a = start(type, intent);
        await(() -> a.adapter != null);
        return a;
    }

    static List<String> ids(List<VideoItem> videos) {
        // Null entries, the ad slots in display lists, are dropped before ids are compared.
        return videos.stream().filter(Objects::nonNull).map(VideoItem::getId).toList();
    }

    static Intent tap(android.app.Activity a, RecyclerView list, int position) {
        layout(a);
        // The row is found by adapter position rather than child index, so the lookup works after
        // scrolling. The row exists only after layout.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    static SearchActivity search(String text) {
        return start(SearchActivity.class, intent(SearchActivity.class).putExtra("text", text));
    }

    @Test
    public void latestLoadsPageByPageWithAdSlotsUntilAnEmptyPage() throws Exception {
        unlock();
        LatestActivity a = start(LatestActivity.class);
        await(() -> a.adapter != null);
        // Scrolls to the last item to trigger the next page, at most five times. Each round waits
        // until the page counter rises or noMoreData is set.
        for (int i = 0; i < 5 && !a.noMoreData; i++) {
            int page = a.page;
            a.recyclerView.scrollToPosition(a.adapter.getItemCount() - 1);
            layout(a);
            await(() -> a.noMoreData || a.page > page);
        }
        // 12 videos arrive by page 4, after an empty page. Nulls sit at display positions 4 and 9,
        // so display position 10 has two ad slots before it and maps back to video index 10 - 2 =
        // 8.
        assertEquals(12, a.loadedVideos.size());
        assertEquals(4, a.page);
        assertTrue(a.noMoreData);
        assertEquals(a.displayList.size(), a.adapter.getItemCount());
        assertEquals(List.of(4, 9), IntStream.range(0, a.displayList.size())
                .filter(i -> a.displayList.get(i) == null).boxed().toList());
        assertEquals(8, a.adapter.getVideoPosition(10, a.loadedVideos));
    }

    @Test
    public void mostViewedListsByViewsDescending() throws Exception {
        unlock();
        Most_viewActivity a = open(Most_viewActivity.class, intent(Most_viewActivity.class));
        // Ordered by views, highest first, as the served data gives them, not in id order as in
        // the all-videos test.
        assertEquals(List.of("6", "9", "3", "12", "5"), ids(a.allItems));
    }

    @Test
    public void tappedVideoPlaysThenTheNextOne() throws Exception {
        unlock();
        Most_viewActivity a = open(Most_viewActivity.class, intent(Most_viewActivity.class));
        Intent play = tap(a, a.recyclerView, 1);
        assertEquals(All_PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(1, play.getIntExtra("pos", -1));
        // The player list is the screen's full item list, so completion can move to the next video
        // in the same order.
        assertEquals(a.allItems, AppConfig.playerList);
        List<VideoItem> videos = new ArrayList<>(a.allItems);
        All_PlayerActivity p = start(All_PlayerActivity.class, play);
        TextView title = p.findViewById(R.id.video_title);
        assertEquals(videos.get(1).getTitle(), title.getText().toString());
        // Invokes the completion listener directly. The title moving from item 1 to item 2 shows
        // that play(pos + 1) ran.
        shadowOf((VideoView) p.findViewById(R.id.video_view)).getOnCompletionListener().onCompletion(null);
        assertEquals(videos.get(2).getTitle(), title.getText().toString());
    }

    @Test
    public void searchSendsTheTextFromTheIntentAndFromItsBox() throws Exception {
        unlock();
        SearchActivity s = search("yoga");
        await(() -> s.adapter != null);
        // One word matches three videos and the longer query narrows that to one. The screen
        // replaces its adapter, which is what the await detects.
        assertEquals(List.of("12", "5", "1"), ids(s.items));
        VideoAdapter first = s.adapter;
        ((EditText) s.findViewById(R.id.search_view)).setText("yoga for");
        s.findViewById(R.id.search).performClick();
        await(() -> s.adapter != first);
        assertEquals(List.of("12"), ids(s.items));
        assertEquals(List.of("12"), ids(s.allItems));
    }

    @Test
    public void refusedSearchShowsTheServerMessage() throws Exception {
        unlock();
        SearchActivity s = search("a");
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Type at least 2 letters to search", shadowOf(dialog).getMessage().toString());
        // A refused search shows the server's message under the unauthorised-access title and
        // never builds an adapter.
        assertEquals(s.getString(R.string.error_unauth_access), shadowOf(dialog).getTitle().toString());
        assertNull(s.adapter);
    }

    @Test
    public void noListIsRequestedWithoutTheKey() {
        LatestActivity l = start(LatestActivity.class);
        Most_viewActivity m = start(Most_viewActivity.class);
        SearchActivity s = search("yoga");
        // Without unlock the load tasks are never created and no adapter is set, so the key check
        // comes before any request.
        assertNull(l.videoListTask);
        assertNull(m.loadTask);
        assertNull(s.loadTask);
        assertEquals(0, l.displayList.size() + m.items.size() + s.items.size());
        assertNull(l.recyclerView.getAdapter());
        assertNull(m.recyclerView.getAdapter());
    }

    @Test
    public void categoryOpensAListOfItsVideos() throws Exception {
        CategoryActivity c = start(CategoryActivity.class);
        RecyclerView list = c.findViewById(R.id.tv);
        await(() -> list.getAdapter() != null);
        assertEquals(4, list.getAdapter().getItemCount());
        Intent open = tap(c, list, 0);
        assertEquals(VideoListActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("category_videos", open.getStringExtra("method"));
        assertEquals("1", open.getStringExtra("cat_id"));
        // Unlocked only after the category screen, which loads without the key, and before the
        // video list, which needs it.
        unlock();
        VideoListActivity v = open(VideoListActivity.class, open);
        assertEquals(List.of("9", "12", "5", "1"), ids(v.allItems));
        assertEquals("Fitness", ((Toolbar) v.findViewById(R.id.toolbar)).getTitle().toString());
    }

    @Test
    public void allVideosListsTheFirstPageInIdOrder() throws Exception {
        LatestActivity l = start(LatestActivity.class);
        // Navigator builds the all-videos intent, so its extras are not written by hand here.
        Navigator.openAllVideos(l);
        Intent open = shadowOf(l).getNextStartedActivity();
        unlock();
        VideoListActivity v = open(VideoListActivity.class, open);
        assertEquals(List.of("1", "2", "3", "4", "5"), ids(v.allItems));
    }
}
