/*
 * Feeds a ViewPager a fixed list of fragments, with page titles matched by position.
 */
package com.valvivia.zmoofit.moudle.sport.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentAdapter extends FragmentPagerAdapter {
    /**
     * Both lists start null and must be assigned before the pager asks for a count; titles needs
     * an entry for every fragment index.
     */
    public List<Fragment> fragments;
    public List<String> titles;

    public FragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
