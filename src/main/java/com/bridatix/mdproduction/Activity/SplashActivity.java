/*
 * Loads the saved dark-mode choice into the shared AppConfig.isDarkMode and applies the matching
 * theme. One second later it opens MainActivity and finishes, so Back never returns to the splash.
 */
package com.bridatix.mdproduction.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.common.core.utils.AppConfig;
import app.common.core.utils.ThemePrefs;

import com.bridatix.mdproduction.R;

/**
 * Launcher: applies the saved theme for every screen, shows briefly, then opens MainActivity.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppConfig.isDarkMode = new ThemePrefs(this).isDarkMode();
        // Set before super.onCreate so the theme is already in force when the layout is inflated.
        setTheme(AppConfig.isDarkMode ? R.style.AppTheme2 : R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        }, 1000);
    }
}
