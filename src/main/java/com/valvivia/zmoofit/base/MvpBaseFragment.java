/*
 * Lazy-loading fragment that creates and attaches its presenter through initPresenter in onCreate,
 * and detaches it through deinitPresenter in onDestroy.
 */
package com.valvivia.zmoofit.base;

public abstract class MvpBaseFragment<V, P extends BasePresenter<V>> extends LazyLoadFragment {
    public P presenter;

    @Override
    public void initPresenter() {
        presenter = createPresenter();
        presenter.attachView((V) this);
    }

    //创建presenter的实现，泛型类型相同
    public abstract P createPresenter();

    @Override
    public void deinitPresenter() {
        presenter.detachView();
    }

}
