// Stand-in for the banner ad view: a plain "Ad" placeholder.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A TextView; Google's AdView is a ViewGroup.
 */
public class AdView extends TextView {
    public AdView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(0xFF333300);
        setBackgroundColor(0xFFFFF3B0);
        setPadding(16, 16, 16, 16);
    }
}
