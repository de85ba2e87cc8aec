/*
 * Loads the tab titles from a string array when the views are initialised. On each resume it
 * caches the arguments Bundle and reads its PAGE_TYPE entry, so arguments must have been set.
 */
package com.valvivia.zmoofit.moudle.sport.fragment;

import android.os.Bundle;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.BaseFragment;

public class TabContentFragment extends BaseFragment {

    public String[] tabTitles;

    public Bundle arguments;


    @Override
    public int getLayoutId() {
        return R.layout.z2;
    }

    @Override
    public void initViews() {
        tabTitles = getResources().getStringArray(R.array.x0);
    }

    @Override
    public void onResume() {
        super.onResume();
        arguments = getArguments();
        arguments.getInt("PAGE_TYPE");
    }
}
