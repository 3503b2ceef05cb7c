/*
 * Loads the category list through HomeDataTask and shows it in a three-column grid, reusing the
 * video list layout with its fab hidden. AdHelper.getApiRequest builds the request. The task shows
 * the progress bar in onStart; in onEnd it hides the bar and sets a CategoryAdapter over the
 * returned list. A tap looks that category up by position and opens its video list through
 * Navigator.
 */
package com.bridatix.mdproduction.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.core.items.VideoItem;
import app.common.core.methods.AdHelper;
import app.common.core.utils.AppConfig;
import c.app.core.adapter.CategoryAdapter;
import c.app.core.listener.HomeDataListener;
import c.app.core.model.BannerItem;
import c.app.core.model.CategoryItem;
import c.app.core.task.HomeDataTask;
import c.app.core.util.Navigator;

import com.bridatix.mdproduction.R;

import java.util.ArrayList;

/**
 * The categories from the server; tapping one lists its videos.
 */
public class CategoryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(AppConfig.isDarkMode ? R.style.AppTheme2 : R.style.AppTheme);
        super.onCreate(savedInstanceState);
        // Other list screens share this layout, which is why the fab is hidden below.
        setContentView(R.layout.activity_video_view);
        AdHelper adHelper = new AdHelper(this);
        adHelper.setupWindow(getWindow());
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(getString(R.string.categories));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        findViewById(R.id.fab).setVisibility(View.GONE);
        ProgressBar loadingBar = findViewById(R.id.load_video);
        RecyclerView recyclerView = findViewById(R.id.tv);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adHelper.showBannerAd(findViewById(R.id.adView));

        // The sub-URL passed after the listener is api?method_name=categories&page=0, because all
        // three extra strings are empty and so skipped.
        new HomeDataTask(new HomeDataListener() {
            @Override
            public void onStart() {
                loadingBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onEnd(String status, ArrayList<BannerItem> banners, ArrayList<VideoItem> latest,
                              ArrayList<VideoItem> all, ArrayList<VideoItem> mostViewed, ArrayList<CategoryItem> categories) {
                loadingBar.setVisibility(View.GONE);
                // The adapter is set even when status is "0"; the categories list is then empty
                // and the grid shows nothing.
                recyclerView.setAdapter(new CategoryAdapter(CategoryActivity.this, categories,
                        position -> Navigator.openCategory(CategoryActivity.this, categories.get(position).getId(),
                                categories.get(position).getName(), categories.get(position).getImage())));
            }
        }, adHelper.getApiRequest("categories", 0, "", "", "")).execute();
    }
}
