/*
 * Turns lazy-load visibility changes into data work: hiding stops loading, and showing reloads
 * through initData.
 */
package com.valvivia.zmoofit.base;

import com.valvivia.zmoofit.util.LogUtil;

public abstract class BLELazyLoadFragment extends LazyLoadFragment {

    @Override
    public void lazyLoadData(boolean hidden) {
        LogUtil.debug(logTag + "lazyLoadData(),hidden = " + hidden);
        if (hidden) {
            stopLoading();
        } else {
            initData();
        }
    }
}
