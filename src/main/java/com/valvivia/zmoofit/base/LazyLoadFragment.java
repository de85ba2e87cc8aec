/*
 * Fragment base that turns visibility into lazyLoadData calls. onHiddenChanged forwards every
 * change, onResume loads when the fragment is not hidden, and onStop reports a hide when it was
 * already hidden.
 */
package com.valvivia.zmoofit.base;

import com.valvivia.zmoofit.util.LogUtil;

public abstract class LazyLoadFragment extends BaseFragment {
    /**
     * 隐藏状态
     */
    public boolean hiddenState = false;

    public abstract void lazyLoadData(boolean hidden);

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Stored so onResume and onStop know the last show or hide state.
        hiddenState = hidden;
        lazyLoadData(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hiddenState) {
            lazyLoadData(false);
        }
        LogUtil.debug(logTag + "LazyLoadFragment onResume");
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtil.debug(logTag + "LazyLoadFragment onStop");
        if (hiddenState) {
            lazyLoadData(true);
        }
    }

}
