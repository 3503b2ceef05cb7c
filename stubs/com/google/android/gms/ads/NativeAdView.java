// Stand-in for the native ad view: a plain "Sponsored" placeholder.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.TextView;

/**
 * A TextView; Google's NativeAdView is a FrameLayout.
 */
public class NativeAdView extends TextView {
    public NativeAdView(Context context) {
        super(context);
        setText("Sponsored");
        setTextColor(0xFF0D2B45);
        setBackgroundColor(0xFFDDEEFF);
        setPadding(24, 24, 24, 24);
    }
}
