/*
 * Pages a fixed list of ImageViews in a ViewPager, one view per page. instantiateItem adds the
 * view for a position to the pager and returns it as the page key, and isViewFromObject matches by
 * identity. destroyItem removes that same view, so each ImageView is reused whenever its page is
 * shown again.
 */
package com.drabevo.tourism.view.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class GuideAdapter extends PagerAdapter {
    private List<ImageView> images;
    private Context context;

    public GuideAdapter(Context context, List<ImageView> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(images.get(position));
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(images.get(position));
        return images.get(position);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
