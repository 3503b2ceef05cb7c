/*
 * Builds one page per BannerItem for a ViewPager, showing only its title. The list is read live,
 * so its size is the page count.
 */
package c.app.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bridatix.mdproduction.R;

import java.util.ArrayList;

import c.app.core.model.BannerItem;

/**
 * Pages of the home banner carousel.
 */
public class BannerPagerAdapter extends PagerAdapter {

    private final Context context;
    private final ArrayList<BannerItem> banners;

    public BannerPagerAdapter(Context context, ArrayList<BannerItem> banners) {
        this.context = context;
        this.banners = banners;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = LayoutInflater.from(context).inflate(R.layout.row_banner, container, false);
        ((TextView) page.findViewById(R.id.title)).setText(banners.get(position).getTitle());
        // PagerAdapter expects instantiateItem to add the page itself and return a key. The page
        // view is the key, which is why isViewFromObject compares by identity and destroyItem
        // casts it back to a View.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
