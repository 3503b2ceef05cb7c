// Stand-in for the StartApp ad SDK: stores the test-ads flag.
package com.startapp.sdk.adsbase;

public class StartAppSDK {
    static boolean testAds;

    public static void setTestAdsEnabled(boolean enabled) {
        testAds = enabled;
    }
}
