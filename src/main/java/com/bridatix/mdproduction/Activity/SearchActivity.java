/*
 * Runs a single-page video search. The term arrives as the "text" extra and is put into the search
 * box. Each search, at start or from the button, sends the box's text as one video_search request.
 * Results fill items, with null placeholders for native ads, and allItems, which holds only the
 * videos. A new search clears both and builds a new adapter. Scrolling to the end never fetches
 * more; it only marks the adapter as having no more data. Taps go through the AdHelper built last
 * in onCreate, whose listener copies allItems into AppConfig.playerList and opens
 * All_PlayerActivity.
 */
package com.bridatix.mdproduction.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

public class SearchActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    ProgressBar loadingBar;
    FloatingActionButton scrollTopButton;
    EditText searchInput;
    ImageView searchButton;
    app.common.core.adapter.VideoAdapter adapter;
    GridLayoutManager layoutManager;

    ArrayList<VideoItem> allItems;
    ArrayList<VideoItem> items;
    app.common.core.asynctask.VideoListTask loadTask;
    /**
     * noMoreData is set by the first end-of-list scroll or by an empty result, and nothing here
     * resets it.
     */
    Boolean noMoreData = false, appending = false;
    private int adInterval = 0;
    /**
     * Starts as the intent's text extra. loadVideos overwrites it with the encoded box contents.
     */
    String query = "";

    app.common.core.methods.AdHelper adManager;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so the layout inflated below uses it.
        if (app.common.core.utils.AppConfig.isDarkMode) {
            setTheme(R.style.AppTheme2);
        } else {
            setTheme(R.style.AppTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_sh);

        // When either flag is on, its interval must be above zero, since the placeholder loop
        // takes a modulo by adInterval.
        if (app.common.core.utils.AppConfig.showNativeAds) {
            adInterval = app.common.core.utils.AppConfig.nativeAdInterval;
        } else if (app.common.core.utils.AppConfig.showAltNativeAds) {
            adInterval = app.common.core.utils.AppConfig.altNativeAdInterval;
        }

        // This first helper serves the window setup, the banner and the first request. A second
        // helper with the select listener replaces it later in onCreate.
        adManager = new app.common.core.methods.AdHelper(SearchActivity.this);
        adManager.setupWindow(this.getWindow());
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("Search");

        // The launching intent must carry extras with a "text" string, which becomes the first
        // search term.
        final Bundle bundle = getIntent().getExtras();
        query = bundle.getString("text");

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

        layoutManager = new GridLayoutManager(this, 1);
        layoutManager.setSpanCount(1);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // Ad types (TYPE_AD and above) and full-width items take every span. With the span
                // count at 1, every row takes the full width either way.
                return (adapter.getItemViewType(i) < app.common.core.adapter.VideoAdapter.TYPE_AD && !adapter.isFullWidth(i) ? 1 : layoutManager.getSpanCount());
            }
        });
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // Results are a single page, so the posted task marks the end instead of loading.
                // Every later call takes the else branch.
                if (!noMoreData) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            noMoreData = true;
                            adapter.setNoMoreData();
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
                // The button appears once the first visible row is at position 7 or later.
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

        searchInput = findViewById(R.id.search_view);
        // loadVideos reads the box, not query, so putting the extra here is what makes the first
        // request use it.
        searchInput.setText(query);
        searchButton = findViewById(R.id.search);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing items makes onStart show the progress bar; loadVideos re-reads the field.
                // Because appending is never set in this class, updateList then builds a new
                // adapter. allItems is cleared too, so taps and the player list see only this search.
                items.clear();
                allItems.clear();
                loadVideos();
            }
        });

        // The first search runs only when keyProvider's key equals AppConfig.expectedKey.
        // Otherwise the list stays empty until the button is pressed.
        if (app.common.core.utils.AppConfig.expectedKey.equals(app.common.core.utils.AppConfig.keyProvider.getKey())) {
            loadVideos();
        }

        LinearLayout adView = findViewById(R.id.adView);
        adManager.showBannerAd(adView);
        // Replaces the helper after the banner is shown. Item taps and later searches use this
        // instance, whose listener opens the player.
        adManager = new app.common.core.methods.AdHelper(SearchActivity.this, new app.common.core.interfaces.OnVideoSelectListener() {
            @Override
            public void onSelect(int position, String value) {
                // The adapter maps the tapped position against allItems, which has no
                // placeholders, to get the index the player starts at.
                int vpos = adapter.getVideoPosition(position, allItems);
                Intent intent = new Intent(SearchActivity.this, All_PlayerActivity.class);
                intent.putExtra("pos", vpos);
                // The shared player list is emptied and refilled with this search's videos before
                // the player starts.
                app.common.core.utils.AppConfig.playerList.clear();
                app.common.core.utils.AppConfig.playerList.addAll(allItems);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

    }

    private void loadVideos() {
        // Read before the request is built. Spaces are sent as %20. Other characters pass through
        // unchanged.
        query = searchInput.getText().toString().replace(" ", "%20");
        // Page stays 0 because results are never paged here. The encoded term goes in as the
        // search argument.
        loadTask = new app.common.core.asynctask.VideoListTask(new app.common.core.interfaces.VideoListListener() {
            @Override
            public void onStart() {
                // The spinner shows only while the list is empty, which a button search ensures by
                // clearing it first.
                if (items.size() == 0) {
                    loadingBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onEnd(String success, String error, String msg, ArrayList<VideoItem> videoItems) {
                // Only success "1" with an error other than "-1" counts as data. "-1" shows the
                // unauthorised-access dialog with the server message, and any other success value
                // hides the bar.
                if (success.equals("1")) {
                    if (!error.equals("-1")) {
                        if (videoItems.size() == 0) {
                            // If no search has yet filled the list, the adapter is still null, and
                            // the catch absorbs the failure.
                            noMoreData = true;
                            try {
                                adapter.setNoMoreData();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            hideLoading();
                        } else {
                            // allItems takes the whole result at once, while the loop below adds
                            // each video and its placeholders to items.
                            allItems.addAll(videoItems);
                            for (int i = 0; i < videoItems.size(); i++) {
                                items.add(videoItems.get(i));
                                // insert a null placeholder after every adInterval items
                                if (app.common.core.utils.AppConfig.showNativeAds || app.common.core.utils.AppConfig.showAltNativeAds) {
                                    // Counts videos since the last placeholder (-1 when none).
                                    // With adInterval 3 and seven results on an empty list, the
                                    // result is v v v null v v v null v.
                                    int lastAdSlot = items.lastIndexOf(null);
                                    if ((items.size() - (lastAdSlot + 1)) % adInterval == 0
                                            && videoItems.size() - 1 != i) {
                                        // Reached only when the count is a multiple of adInterval
                                        // and this is not the last result, so the list never ends
                                        // on a placeholder.
                                        items.add(null);
                                    }
                                }
                            }
                            updateList();
                        }

                    } else {
                        adManager.showErrorDialog(getString(R.string.error_unauth_access), msg);
                    }
                } else {
                    hideLoading();
                }
                // Runs on every outcome, so the bar ends GONE after any INVISIBLE set by
                // hideLoading.
                loadingBar.setVisibility(View.GONE);
            }
        }, adManager.getApiRequest("video_search", 0, "", "", query, "", "", "", "", "", "", "", "", "", "", "", "", null));
        loadTask.execute();
    }

    private void hideLoading() {
        loadingBar.setVisibility(View.INVISIBLE);
    }

    public void updateList() {
        if (!appending) {
            // Binds items to a new adapter whose taps go to showInterAd on whichever helper
            // adManager holds at tap time.
            adapter = new app.common.core.adapter.VideoAdapter(SearchActivity.this, items, new OnItemClickListener() {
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
        if (adapter != null) {
            adapter.release();
        }
        // A search still running would otherwise end on this destroyed screen.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        super.onDestroy();
    }

}
