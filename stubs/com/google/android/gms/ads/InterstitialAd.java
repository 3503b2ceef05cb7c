// Stand-in for the interstitial ad: the placeholder closes at once.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void show(Runnable onClosed) {
        onClosed.run();
    }
}
