/*
 * Activity base that creates its presenter in initPresenter, attaches this activity as its view
 * (so the subclass must implement V), and detaches it during onDestroy.
 */
package com.valvivia.zmoofit.base;

public abstract class MvpActivity<V, P extends BasePresenter<V>> extends BaseActivity {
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
