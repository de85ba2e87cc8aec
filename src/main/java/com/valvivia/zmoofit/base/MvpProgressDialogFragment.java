/*
 * Progress-dialog fragment whose presenter is created and attached in initPresenter, called from
 * BaseFragment.onCreate, and detached in deinitPresenter during onDestroy, with a debug log at
 * each step.
 */
package com.valvivia.zmoofit.base;

import com.valvivia.zmoofit.util.LogUtil;

/**
 * MVP+ProgressDialog
 */
public abstract class MvpProgressDialogFragment<V, P extends BasePresenter<V>> extends LazyLoadProgressDialogFragment {
    public P presenter;

    @Override
    public void initPresenter() {
        LogUtil.debug(logTag + "initPresenter");
        presenter = createPresenter();
        presenter.attachView((V) this);
    }

    //创建presenter的实现，泛型类型相同
    public abstract P createPresenter();

    @Override
    public void deinitPresenter() {
        LogUtil.debug(logTag + "deinitPresenter");
        presenter.detachView();
    }

}
