package com.bridatix.mdproduction.Activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bridatix.mdproduction.R;
import com.tiagosantos.enchantedviewpager.EnchantedViewPager;

import org.junit.Test;

public class HomeTest extends AppHarness {

    @Test
    public void homeLoadsEveryListBehindTheKey() throws Exception {
        unlock();
        MainActivity main = start(MainActivity.class);
        View home = main.findViewById(R.id.view_home);
        await(() -> home.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.progress).getVisibility());
        assertEquals(5, ((RecyclerView) main.findViewById(R.id.latest_video)).getAdapter().getItemCount());
        assertEquals(5, ((RecyclerView) main.findViewById(R.id.all_video)).getAdapter().getItemCount());
        assertEquals(5, ((RecyclerView) main.findViewById(R.id.most_video)).getAdapter().getItemCount());
        assertEquals(4, ((RecyclerView) main.findViewById(R.id.rv_home_cat)).getAdapter().getItemCount());
        assertEquals(3, ((EnchantedViewPager) main.findViewById(R.id.viewPager_home)).getAdapter().getCount());
    }
}
