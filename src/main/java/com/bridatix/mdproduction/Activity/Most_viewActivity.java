/*
 * Shows a paged list of videos from the server, fetching each page with a VideoListTask and adding
 * it to two lists: items, which the adapter displays and which gets null placeholders where native
 * ads go, and allItems, which holds only the videos. Scrolling near the end asks for the next page
 * until an empty page sets noMoreData. A tap goes to showInterAd on the AdHelper built last in
 * onCreate, whose OnVideoSelectListener copies allItems into AppConfig.playerList and opens
 * All_PlayerActivity at the matching index. The appending flag decides whether updateList builds
 * the adapter or only refreshes it.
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

import app.common.core.interfaces.OnItemClickListener;
import app.common.core.items.VideoItem;
import app.common.core.scroll.EndlessScrollListener;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bridatix.mdproduction.Activity.video.All_PlayerActivity;
import com.bridatix.mdproduction.R;

import java.util.ArrayList;

public class Most_viewActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    ProgressBar loadingBar;
    FloatingActionButton scrollTopButton;

    app.common.core.adapter.VideoAdapter adapter;
    GridLayoutManager layoutManager;

    /**
     * Videos only, in load order. The player list and the tap-to-index lookup use this list, never
     * items.
     */
    ArrayList<VideoItem> allItems;
    /**
     * What the adapter shows: videos plus null entries for ad slots. updateList hands this list to
     * the adapter, and later pages only add to it before notifyDataSetChanged.
     */
    ArrayList<VideoItem> items;
    app.common.core.asynctask.VideoListTask loadTask;
    /**
     * noMoreData turns true on the first empty page and stops further requests. appending is false
     * only until the first scroll load, so the first successful page builds the adapter.
     */
    Boolean noMoreData = false, appending = false;
    /**
     * Next page to request. It starts at 1 and rises only after a non-empty page, so a failed
     * response leaves the same number for the next attempt.
     */
    int page = 1;
    /** The server list this screen shows; VideoListActivity sets others before onCreate. */
    String method = "most_viewed", catId = "";
    /**
     * Placeholder spacing in videos. It stays 0 when both native ad flags are off, and then the
     * loop never reads it.
     */
    private int adInterval = 0;

    app.common.core.methods.AdHelper adManager;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so the views inflated below take its colors.
        if (app.common.core.utils.AppConfig.isDarkMode) {
            setTheme(R.style.AppTheme2);
        } else {
            setTheme(R.style.AppTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view);

        // When either flag is on, its interval must be above zero, since the placeholder loop
        // takes a modulo by adInterval.
        if (app.common.core.utils.AppConfig.showNativeAds) {
            adInterval = app.common.core.utils.AppConfig.nativeAdInterval;
        } else if (app.common.core.utils.AppConfig.showAltNativeAds) {
            adInterval = app.common.core.utils.AppConfig.altNativeAdInterval;
        }
        // This first helper serves the window setup, the banner and the first request. It is
        // replaced further down by one that carries the select listener.
        adManager = new app.common.core.methods.AdHelper(Most_viewActivity.this);
        adManager.setupWindow(this.getWindow());

        // FLAG_SECURE blocks screenshots and showing the window on non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(getString(R.string.most_view));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        items = new ArrayList<>();
        allItems = new ArrayList<>();
        loadingBar = findViewById(R.id.load_video);
        scrollTopButton = findViewById(R.id.fab);

        recyclerView = findViewById(R.id.tv);
        recyclerView.setHasFixedSize(true);

        // With one span, the lookup below returns 1 on both branches, so every row, ad or video,
        // takes the full width. The lookup only matters if the span count is raised.
        layoutManager = new GridLayoutManager(this, 1);
        layoutManager.setSpanCount(1);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // Ad types (TYPE_AD and above) and items the adapter marks as full width take
                // every span. Other videos take one cell.
                return (adapter.getItemViewType(i) < app.common.core.adapter.VideoAdapter.TYPE_AD && !adapter.isFullWidth(i) ? 1 : layoutManager.getSpanCount());
            }
        });
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                if (!noMoreData) {
                    // Posting with zero delay runs the load after this scroll callback returns.
                    // Setting appending makes the result go into the current adapter rather than
                    // replace it.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            appending = true;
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
                // The button appears once the first visible row is at position 7 or later, and
                // hides again near the top.
                if (layoutManager.findFirstVisibleItemPosition()>6) {
                    scrollTopButton.show();
                } else {
                    scrollTopButton.hide();
                }
            }
        });

        scrollTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recyclerView.smoothScrollToPosition(0);
            }
        });

        // The first page is fetched only when keyProvider's key equals AppConfig.expectedKey.
        // Otherwise no request is made and the list stays empty.
        if (app.common.core.utils.AppConfig.expectedKey.equals(app.common.core.utils.AppConfig.keyProvider.getKey())) {
            loadVideos();
        }

        LinearLayout adView = findViewById(R.id.adView);
        adManager.showBannerAd(adView);

        // Replaces the helper once the banner is shown. Item taps call showInterAd on this
        // instance, whose listener opens the player, and later page requests are built by it too.
        adManager = new app.common.core.methods.AdHelper(Most_viewActivity.this, new app.common.core.interfaces.OnVideoSelectListener() {
            @Override
            public void onSelect(int position, String value) {
            // The adapter maps the tapped position, which counts placeholders, against allItems to
            // get the index the player starts at.
            int vpos = adapter.getVideoPosition(position, allItems);
                Intent intent = new Intent(Most_viewActivity.this, All_PlayerActivity.class);
                intent.putExtra("pos", vpos);
                // The player reads the shared AppConfig.playerList, so it is emptied first and
                // refilled with every video loaded here.
                app.common.core.utils.AppConfig.playerList.clear();
                app.common.core.utils.AppConfig.playerList.addAll(allItems);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    /**
     * Requests one page using the current method, page and catId. The task reports back through
     * onStart and onEnd.
     */
    private void loadVideos() {
        loadTask = new app.common.core.asynctask.VideoListTask(new app.common.core.interfaces.VideoListListener() {
            @Override
            public void onStart() {
                // The spinner shows only while nothing is listed. Later pages load without it.
                if (items.size() == 0) {
                    loadingBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onEnd(String success, String error, String msg, ArrayList<VideoItem> videoItems) {
                // Only success "1" with an error other than "-1" counts as data. "-1" shows the
                // unauthorised-access dialog with the server message, and any other success value
                // just hides the bar.
                if (success.equals("1")) {
                    if (!error.equals("-1")) {
                        if (videoItems.size() == 0) {
                            noMoreData = true;
                            // If the very first page is empty, the adapter is still null, and the
                            // catch keeps that from ending the callback.
                            try {
                                adapter.setNoMoreData();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            hideLoading();
                        } else {
                            allItems.addAll(videoItems);
                            for (int i = 0; i < videoItems.size(); i++) {
                                items.add(videoItems.get(i));
                                // insert a null placeholder after every adInterval items
                                if (app.common.core.utils.AppConfig.showNativeAds || app.common.core.utils.AppConfig.showAltNativeAds) {
                                    // Counts videos since the last placeholder (-1 when there is
                                    // none), so spacing carries over from the previous page. With
                                    // adInterval 3 and seven videos on an empty list, the result is
                                    // v v v null v v v null v.
                                    int lastAdSlot = items.lastIndexOf(null);
                                    if ((items.size() - (lastAdSlot + 1)) % adInterval == 0
                                            && videoItems.size() - 1 != i) {
                                        // Reached only when the count is a multiple of adInterval
                                        // and this is not the page's last video, so the list never
                                        // ends on a placeholder.
                                        items.add(null);
                                    }
                                }
                            }
                            // page rises before updateList, so the next scroll asks for the
                            // following page.
                            page++;
                            updateList();
                        }

                    } else {
                        adManager.showErrorDialog(getString(R.string.error_unauth_access), msg);
                    }
                } else {
                    hideLoading();
                }
                // Runs on every outcome, after hideLoading's INVISIBLE, so the bar ends GONE and
                // gives up its space.
                loadingBar.setVisibility(View.GONE);
            }
        }, adManager.getApiRequest(method, page, catId, "", "", "", "", "", "", "", "", "", "", "", "", "", "", null));
        loadTask.execute();
    }

    private void hideLoading() {
        loadingBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Builds the adapter for the first page. Later pages only notify the existing one.
     */
    public void updateList() {
        if (!appending) {
            adapter = new app.common.core.adapter.VideoAdapter(Most_viewActivity.this, items, new OnItemClickListener() {
                @Override
                public void onClick(int position) {
                    adManager.showInterAd(position, "");
                }
            });
            recyclerView.setAdapter(adapter);
            hideLoading();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        // release is skipped when no page ever built the adapter.
        if (adapter != null) {
            adapter.release();
        }
        // A page still loading would otherwise end on this destroyed screen.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        super.onDestroy();
    }
}
