/*
 * Hosts three settings fragments, for distance, time and calories, under a tab bar and shows the
 * one matching the selected tab in container Pc. initFragments reuses fragments already held by
 * the fragment manager under their simple class name, the same tag used when adding, so after
 * recreation existing instances are found instead of duplicated. showFragment hides the current
 * fragment, adds or shows the target, and records it in currentFragment.
 */
package com.valvivia.zmoofit.moudle.sport.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.LeftTitleActivity;
import com.valvivia.zmoofit.component.TitleLayout;
import com.valvivia.zmoofit.moudle.sport.fragment.CalSettingFragment;
import com.valvivia.zmoofit.moudle.sport.fragment.DistanceSettingFragment;
import com.valvivia.zmoofit.moudle.sport.fragment.TimeSettingFragment;

import java.util.ArrayList;
import java.util.List;

public class GlobalSettingActivity extends LeftTitleActivity {
    @BindView(R.id.j8)
    protected TitleLayout titleLayout;
    @BindView(R.id.Y7)
    protected TabLayout tabLayout;

    public List<Fragment> fragments = new ArrayList<>();

    /**
     * A placeholder that is never added, so the first showFragment call does not return early.
     */
    public Fragment currentFragment = new Fragment();

    @Override
    public int getLayoutId() {
        return R.layout.D;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        initFragments();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showFragment(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
        // Shows the first tab's fragment at start, since the listener reacts only to selection
        // changes.
        showFragment(0);
    }

    public final void initFragments() {
        // The add order must match tab positions, because showFragment indexes this list with the
        // tab position; a position past 2 throws.
        Fragment distance = getSupportFragmentManager().findFragmentByTag(DistanceSettingFragment.class.getSimpleName());
        if (distance == null) {
            fragments.add(new DistanceSettingFragment());
        } else {
            fragments.add(distance);
        }
        Fragment time = getSupportFragmentManager().findFragmentByTag(TimeSettingFragment.class.getSimpleName());
        if (time == null) {
            fragments.add(new TimeSettingFragment());
        } else {
            fragments.add(time);
        }
        Fragment calories = getSupportFragmentManager().findFragmentByTag(CalSettingFragment.class.getSimpleName());
        if (calories == null) {
            fragments.add(new CalSettingFragment());
        } else {
            fragments.add(calories);
        }
    }

    public final void showFragment(int position) {
        Fragment to = fragments.get(position);
        if (currentFragment == to) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A fragment is added with its class-name tag on first show, the tag initFragments looks
        // up after recreation, and only shown afterwards; commitAllowingStateLoss lets the switch
        // run even after state is saved.
        if (!to.isAdded()) {
            transaction.hide(currentFragment)
                    .add(R.id.Pc, to, to.getClass().getSimpleName())
                    .commitAllowingStateLoss();
        } else {
            transaction.hide(currentFragment)
                    .show(to)
                    .commitAllowingStateLoss();
        }
        currentFragment = to;
    }
}
