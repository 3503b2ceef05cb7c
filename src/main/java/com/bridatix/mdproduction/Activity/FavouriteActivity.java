/*
 * Lists the favourites stored in CacheDatabase in a single column and reloads them in every
 * onResume, so changes made on other screens show up on return. A tap goes through
 * AdHelper.showInterAd. Once the interstitial closes, the select listener copies the current
 * favourites into AppConfig.playerList and opens the player at the tapped index.
 */
package com.bridatix.mdproduction.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.core.adapter.VideoAdapter;
import app.common.core.database.CacheDatabase;
import app.common.core.items.VideoItem;
import app.common.core.methods.AdHelper;
import app.common.core.utils.AppConfig;

import com.bridatix.mdproduction.Activity.video.All_PlayerActivity;
import com.bridatix.mdproduction.R;

import java.util.ArrayList;

/**
 * The videos saved as favourites, read again each time the screen shows.
 */
public class FavouriteActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    ArrayList<VideoItem> favourites = new ArrayList<>();
    AdHelper adHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(AppConfig.isDarkMode ? R.style.AppTheme2 : R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view);
        // The lambda reads the favourites field when it runs, so it sees the list loaded by the
        // latest onResume.
        adHelper = new AdHelper(this, (position, value) -> {
            AppConfig.playerList.clear();
            AppConfig.playerList.addAll(favourites);
            startActivity(new Intent(FavouriteActivity.this, All_PlayerActivity.class).putExtra("pos", position));
        });
        adHelper.setupWindow(getWindow());
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(getString(R.string.favourites));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        findViewById(R.id.fab).setVisibility(View.GONE);
        recyclerView = findViewById(R.id.tv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adHelper.showBannerAd(findViewById(R.id.adView));
    }

    @Override
    protected void onResume() {
        super.onResume();
        favourites = new CacheDatabase(this).getFavourites();
        // The list has no null ad slots, so the tap position is also the index into favourites and
        // playerList.
        VideoAdapter adapter = new VideoAdapter(this, favourites, position -> adHelper.showInterAd(position, ""));
        // All favourites are loaded at once, so the loading footer is dropped.
        adapter.setNoMoreData();
        recyclerView.setAdapter(adapter);
    }
}
