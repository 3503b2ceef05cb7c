/*
 * Shows the settings screen: a dark-mode switch, links to About, sharing and the privacy policy,
 * and a fixed version label. The switch writes ThemePrefs and recreates the screen. onCreate reads
 * the preference back, applies the matching theme and copies the choice into AppConfig.isDarkMode,
 * which the video screens read when picking their theme. Back and the toolbar home button both
 * start MainActivity and finish this screen instead of returning to the previous one.
 */
package com.bridatix.mdproduction.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.common.core.constants.AppUrls;
import app.common.core.utils.ThemePrefs;

import com.nemosofts.library.SwitchButton.SwitchButton;
import com.bridatix.mdproduction.R;

public class SettingActivity extends AppCompatActivity {

    ThemePrefs preferences;
    SwitchButton darkSwitch;
    LinearLayout aboutNav, shareNav, privacyNav;
    TextView versionText;

    app.common.core.methods.AdHelper adManager;

    @Override
    public void onBackPressed() {
        overridePendingTransition(0,0);
        overridePendingTransition(0,0);
        // Back does not pop the stack: it starts MainActivity and finishes this screen.
        Intent intent = new Intent(SettingActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    private void restartActivity() {
        recreate();
    }

    private void setupThemeSwitch() {
        darkSwitch = findViewById(R.id.switch_dark);
        // The saved state is applied before the listener is attached, so setting it here does not
        // trigger a recreate.
        if (preferences.isDarkMode()) {
            darkSwitch.setChecked(true);
        } else {
            darkSwitch.setChecked(false);
        }

        darkSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Saving comes first because recreate reruns onCreate, which reads this preference
                // to pick the theme.
                preferences.setDarkMode(isChecked);
                restartActivity();
            }
        });
    }

    public void showPrivacyPolicy(){
        Dialog dialog;
        // Lollipop and later use the Material light alert style. Older versions use the default
        // dialog theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog = new Dialog(this, android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            dialog = new Dialog(this);
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_privacy);

        WebView webView = dialog.findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // The policy page loads from AppUrls.privacyUrl inside the dialog's WebView with
        // JavaScript on.
        webView.loadUrl(AppUrls.privacyUrl);

        dialog.show();
        // The size is set after show(), making the dialog as wide as the screen and as tall as its
        // content.
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the theme is in place when the layout inflates.
        preferences = new ThemePrefs(SettingActivity.this);

        if (preferences.isDarkMode()) {
            setTheme(R.style.AppTheme2);
            // Mirrors the choice into AppConfig so the video screens match it without reading
            // preferences themselves.
            app.common.core.utils.AppConfig.isDarkMode = true;
        } else {
            setTheme(R.style.AppTheme);
            app.common.core.utils.AppConfig.isDarkMode = false;
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
        );
        adManager = new app.common.core.methods.AdHelper(SettingActivity.this);
        adManager.setupWindow(this.getWindow());
        Toolbar toolbar = findViewById(R.id.toolbar_setting);
        setSupportActionBar(toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setupThemeSwitch();

        versionText = findViewById(R.id.version);
        // The label is a fixed string, not read from the package info.
        versionText.setText("1.0.4");

        aboutNav = findViewById(R.id.nav_about);
        aboutNav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingActivity.this, AboutActivity.class);
                startActivity(intent);
            }
        });

        shareNav = findViewById(R.id.nav_share);
        shareNav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shared text is a store link built from this app's package name. It goes
                // straight to startActivity without a chooser.
                final String appPackageName = getPackageName();
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_TEXT, "Check out the App at: https://play.google.com/store/apps/details?id=" + appPackageName);
                share.setType("text/plain");
                startActivity(share);
            }
        });

        privacyNav = findViewById(R.id.nav_privacy);
        privacyNav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPrivacyPolicy();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow behaves like back: it opens MainActivity and finishes this screen. Other
        // items go to the superclass.
        if (item.getItemId() == android.R.id.home) {
            overridePendingTransition(0,0);
            overridePendingTransition(0,0);
            Intent intent = new Intent(SettingActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
