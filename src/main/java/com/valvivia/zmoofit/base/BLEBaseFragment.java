/*
 * Fragment base that loads data once the host activity is created and stops loading when its view
 * is destroyed.
 */
package com.valvivia.zmoofit.base;

import android.os.Bundle;

public abstract class BLEBaseFragment extends BaseFragment {

    /**
     * 加载数据
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the inherited view setup, so the views already exist here.
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopLoading();
    }

}
