/*
 * Shows the latest videos as a paged one-column list, with null entries inserted as ad slots.
 * onCreate builds the views and, if the configured key matches, calls loadVideos for the first
 * page. After that, each load-more from the endless scroll listener sets loadingMore and calls
 * loadVideos again. Each finished page is appended to both lists, and refreshAdapter builds the
 * adapter once and afterwards only notifies it. Item clicks go to adHelper.showInterAd, and the
 * helper created last in onCreate holds the listener that opens the player on the matching index
 * in loadedVideos.
 */
package com.bridatix.mdproduction.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.core.scroll.EndlessScrollListener;
import app.common.core.methods.AdHelper;
import app.common.core.utils.AppConfig;
import app.common.core.adapter.VideoAdapter;
import app.common.core.asynctask.VideoListTask;
import app.common.core.interfaces.OnItemClickListener;
import app.common.core.interfaces.OnVideoSelectListener;
import app.common.core.interfaces.VideoListListener;
import app.common.core.items.VideoItem;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bridatix.mdproduction.Activity.video.All_PlayerActivity;
import com.bridatix.mdproduction.R;

import java.util.ArrayList;

public class LatestActivity extends AppCompatActivity {

    /**
     * loadingMore is set to true by the first load-more and never reset. noMoreData becomes true
     * once a page comes back empty, and further load-more calls then only update the adapter
     * footer.
     */
    Boolean loadingMore = false, noMoreData = false;
    RecyclerView recyclerView;
    VideoAdapter adapter;
    /**
     * Next page to request. It starts at 1 and advances only after a non-empty successful page, so
     * a failed page is requested again on the next load-more.
     */
    int page = 1;
    ArrayList<VideoItem> displayList,loadedVideos;    //array list for fetching videos
    ProgressBar loadingBar;
    GridLayoutManager layoutManager;
    FloatingActionButton fab;
    /**
     * Number of videos between ad slots, taken from whichever native ad type is enabled. It stays
     * 0 when neither is enabled, and the slot check in onEnd is then skipped.
     */
    private int adInterval = 0;
    VideoListTask videoListTask;
    AdHelper adHelper;

    private void loadVideos() {
        // The request is built here, when the task is created, so it carries the value of page at
        // this moment.
        videoListTask = new VideoListTask(new VideoListListener() {
            @Override
            public void onStart() {
                // The spinner appears only for the first page, while the list is still empty.
                if (displayList.size() == 0) {
                    loadingBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onEnd(String success, String error, String msg, ArrayList<VideoItem> arrayList) {
                // Any success value other than "1" just hides the spinner and leaves the lists and
                // page unchanged.
                if (success.equals("1")) {
                    // An error of "-1" marks an unauthorized request.
                    if (!error.equals("-1")) {
                        // An empty page marks the end of the feed, and later load-more calls stop
                        // requesting.
                        if (arrayList.size() == 0) {
                            noMoreData = true;
                            try {
                                adapter.setNoMoreData();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            hideLoading();
                        } else {
                            // loadedVideos holds only videos, never null slots. getVideoPosition
                            // maps a display position back into it, and it is handed to the
                            // player.
                            loadedVideos.addAll(arrayList);
                            for (int i = 0; i < arrayList.size(); i++) {
                                displayList.add(arrayList.get(i));
                                // a null entry marks a native ad slot
                                if (AppConfig.showNativeAds || AppConfig.showAltNativeAds) {
                                    int lastAdSlot = displayList.lastIndexOf(null);
                                    // Counts the videos since the last ad slot, or since the start
                                    // when lastIndexOf gives -1. With adInterval 4, adding the
                                    // fourth video gives size 4 and 4 - 0 = 4, so a null goes in
                                    // at index 4. Four more videos give 9 - 5 = 4, so another null
                                    // goes in at index 9. No slot is added after the last video of
                                    // a batch, so the list never ends on an ad.
                                    if ((displayList.size() - (lastAdSlot + 1)) % adInterval == 0 && arrayList.size() - 1 != i) {
                                        displayList.add(null);
                                    }
                                }
                            }
                            page = page + 1;
                            refreshAdapter();
                        }
                    } else {
                        adHelper.showErrorDialog(getString(R.string.error_unauth_access), msg);
                    }
                } else {
                    hideLoading();
                }
                // Runs on every path, so the spinner is gone whether the page loaded, ended,
                // failed or was refused.
                loadingBar.setVisibility(View.GONE);
            }
        }, adHelper.getApiRequest("latest", page, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", null));
        videoListTask.execute();
    }

    private void hideLoading() {
        loadingBar.setVisibility(View.INVISIBLE);
    }

    public void refreshAdapter() {
        // The first call creates and attaches the adapter. Once loadingMore is true, the same
        // displayList is already in the adapter, so a notify is enough to show appended items.
        if (!loadingMore) {
            adapter = new VideoAdapter(this, displayList, new OnItemClickListener() {
                @Override
                public void onClick(int position) {
                    adHelper.showInterAd(position, "");
                }
            });
            recyclerView.setAdapter(adapter);
            hideLoading();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (AppConfig.isDarkMode) {
            setTheme(R.style.AppTheme2);
        } else {
            setTheme(R.style.AppTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view);
        if (AppConfig.showNativeAds) {
            adInterval = AppConfig.nativeAdInterval;

        } else if (AppConfig.showAltNativeAds) {
            adInterval = AppConfig.altNativeAdInterval;
        }

        adHelper = new AdHelper(this);
        adHelper.setupWindow(getWindow());
        // FLAG_SECURE keeps this window out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(getString(R.string.latest));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        displayList = new ArrayList<>();
        loadedVideos = new ArrayList<>();
        loadingBar = findViewById(R.id.load_video);
        fab = findViewById(R.id.fab);
        recyclerView = findViewById(R.id.tv);
        recyclerView.setHasFixedSize(true);
        // With one span, every item fills the row no matter what the lookup returns.
        layoutManager = new GridLayoutManager(LatestActivity.this, 1);
        layoutManager.setSpanCount(1);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // Item types under TYPE_AD that are not the footer take one span, and the rest take
                // the full row. With span count 1 both give 1.
                return (adapter.getItemViewType(i) < VideoAdapter.TYPE_AD && !adapter.isFullWidth(i)) ? 1 : layoutManager.getSpanCount();
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // The page number passed in by the scroll listener is ignored. The field page
                // decides what is fetched.
                if (!noMoreData) {
                    // The zero delay posts the load to the main thread's queue, so it starts after
                    // the current scroll callback returns.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadingMore = true;
                            loadVideos();
                        }
                    }, 0);
                } else {
                    adapter.setNoMoreData();
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The scroll-to-top button shows once the first visible item is past position 6,
                // and hides again near the top.
                if (layoutManager.findFirstVisibleItemPosition() > 6)
                    fab.show();
                else
                    fab.hide();
            }
        });
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.smoothScrollToPosition(0);
            }
        });
        // Without a matching key nothing is requested and the list stays empty.
        if (AppConfig.expectedKey.equals(AppConfig.keyProvider.getKey())) {
            loadVideos();
        }
        LinearLayout adView = findViewById(R.id.adView);
        adHelper.showBannerAd(adView);

        // Replaces the helper used for the banner. The adapter's click listener reads the field
        // adHelper when a click happens, so clicks go through this helper and its select listener.
        adHelper = new AdHelper(this, new OnVideoSelectListener() {
            @Override
            public void onSelect(int pos, String group) {
                // pos is a display position that counts ad slots, and getVideoPosition turns it
                // into an index into loadedVideos, the list handed to the player.
                int vpos = adapter.getVideoPosition(pos, loadedVideos);
                Intent intent = new Intent(LatestActivity.this, All_PlayerActivity.class);
                intent.putExtra("pos", vpos);
                // The shared player list is cleared first, so the player sees only this screen's
                // videos in display order.
                AppConfig.playerList.clear();
                AppConfig.playerList.addAll(loadedVideos);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }


    @Override
    public void onDestroy() {
        // adapter is still null if no page ever loaded.
        if (adapter != null) {
            adapter.release();
        }
        // A page still loading would otherwise end on this destroyed screen.
        if (videoListTask != null) {
            videoListTask.cancel(true);
        }
        super.onDestroy();
    }


}
