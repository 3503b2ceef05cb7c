// Stand-in for the mobile ads SDK: stores the app id, loads nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    static String appId;

    public static void initialize(Context context, String id) {
        appId = id;
    }
}
