// Stand-in for the carousel view pager: side pages shrink and fade.
package com.tiagosantos.enchantedviewpager;

import android.content.Context;
import android.util.AttributeSet;
import androidx.viewpager.widget.ViewPager;

public class EnchantedViewPager extends ViewPager {
    private boolean scale;
    private boolean fade;

    public EnchantedViewPager(Context context) {
        this(context, null);
    }

    public EnchantedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(false, (page, position) -> {
            float d = Math.min(1f, Math.abs(position));
            float s = scale ? 1f - 0.1f * d : 1f;
            page.setScaleX(s);
            page.setScaleY(s);
            page.setAlpha(fade ? 1f - 0.4f * d : 1f);
        });
    }

    public void Z() {
        scale = true;
    }

    public void a0() {
        fade = true;
    }
}
