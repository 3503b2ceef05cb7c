/*
 * Plays the shared AppConfig.playerList, starting at the intent's pos extra and moving on one
 * entry each time a video completes. The current index is kept in pos, which both play and the
 * favourite button read. The button toggles the current video in CacheDatabase and then relabels
 * itself through showFavourite.
 */
package com.bridatix.mdproduction.Activity.video;

import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.common.core.database.CacheDatabase;
import app.common.core.items.VideoItem;
import app.common.core.utils.AppConfig;

import com.bridatix.mdproduction.R;

/**
 * Plays AppConfig.playerList from the "pos" extra on; when a video ends the next one plays.
 */
public class All_PlayerActivity extends AppCompatActivity {

    VideoView videoView;
    TextView titleText;
    Button favButton;
    CacheDatabase cacheDatabase;
    int pos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(AppConfig.isDarkMode ? R.style.AppTheme2 : R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        videoView = findViewById(R.id.video_view);
        titleText = findViewById(R.id.video_title);
        favButton = findViewById(R.id.fab_fav);
        cacheDatabase = new CacheDatabase(this);

        videoView.setMediaController(new MediaController(this));
        // Completion chains to the next index. play ignores an index past the end, so the last
        // video simply stops and pos stays on it.
        videoView.setOnCompletionListener(mp -> play(pos + 1));
        favButton.setOnClickListener(v -> {
            VideoItem video = AppConfig.playerList.get(pos);
            if (cacheDatabase.isFavourite(video.getId())) {
                cacheDatabase.removeFavourite(video.getId());
            } else {
                cacheDatabase.addFavourite(video);
            }
            showFavourite();
        });
        // A missing pos extra starts at index 0.
        play(getIntent().getIntExtra("pos", 0));
    }

    private void play(int position) {
        if (position >= AppConfig.playerList.size()) {
            return;
        }
        // pos changes only after the bounds check, so showFavourite and the favourite button
        // always refer to the video being played.
        pos = position;
        VideoItem video = AppConfig.playerList.get(pos);
        setTitle(video.getTitle());
        titleText.setText(video.getTitle());
        videoView.setVideoURI(Uri.parse(video.getUrl()));
        videoView.start();
        showFavourite();
    }

    private void showFavourite() {
        // The database is asked afresh on each call, so the label matches its state after a toggle
        // or a change of video.
        boolean favourite = cacheDatabase.isFavourite(AppConfig.playerList.get(pos).getId());
        favButton.setText(favourite ? R.string.fav_remove : R.string.fav_add);
    }
}
