/*
 * Sets up app-wide services once per process before any screen runs: multidex, a StrictMode VM
 * policy, the local cache database, OneSignal notifications, Firebase Analytics and the Mobile Ads
 * SDK.
 */
package com.bridatix.mdproduction.Activity;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;

import androidx.multidex.MultiDex;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.OneSignal;
import com.bridatix.mdproduction.R;

public class MyApplication extends Application {

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Installed in attachBaseContext, before onCreate, so classes in secondary dex files can
        // load when the services below start.
        MultiDex.install(MyApplication.this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            builder.detectFileUriExposure();
        }

        try {
            app.common.core.database.CacheDatabase cacheDatabase = new app.common.core.database.CacheDatabase(getApplicationContext());
            // Runs the database's onCreate on the writable database. Any exception is printed and
            // startup continues.
            cacheDatabase.onCreate(cacheDatabase.getWritableDatabase());
        } catch (Exception e) {
            e.printStackTrace();
        }

        OneSignal.Builder oneSignalBuilder = OneSignal.startInit(getApplicationContext());
        // Notifications that arrive while the app is open still show as system notifications, and
        // the subscription ends when the user turns notifications off.
        oneSignalBuilder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        oneSignalBuilder.unsubscribeWhenNotificationsAreDisabled(true);
        oneSignalBuilder.init();

        FirebaseAnalytics.getInstance(getApplicationContext());
        MobileAds.initialize(getApplicationContext(), getApplicationContext().getString(R.string.admob_app_id));
    }
}
