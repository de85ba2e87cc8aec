/*
 * Serves a fixed list of prebuilt page Views to a ViewPager. instantiateItem attaches the View at
 * a position and returns that same object as its key, so isViewFromObject matches by identity and
 * destroyItem detaches by position.
 */
package com.valvivia.zmoofit.moudle.launch.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class GuidePageAdapter extends PagerAdapter {

    public List pages;

    public GuidePageAdapter(List pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) pages.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView((View) pages.get(position));
        return pages.get(position);
    }

}
