/*
 * ProgressDialogActivity whose presenter is created and attached to this activity in initPresenter
 * and detached in detachPresenter; the subclass must implement V.
 */
package com.valvivia.zmoofit.base;

/**
 * MVP+ProgressDialog
 */
public abstract class MvpProgressDialogActivity<V, P extends BasePresenter<V>> extends ProgressDialogActivity {
    public P presenter;

    @Override
    public void initPresenter() {
        presenter = createPresenter();
        presenter.attachView((V) this);
    }

    //创建presenter的实现，泛型类型相同
    public abstract P createPresenter();

    @Override
    public void detachPresenter() {
        presenter.detachView();
    }
}
