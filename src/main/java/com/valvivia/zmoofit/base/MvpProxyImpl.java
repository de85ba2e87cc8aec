package com.valvivia.zmoofit.base;

/**
 * 代理实现类
 */
public abstract class MvpProxyImpl<V, P extends BasePresenter<V>> implements IMvpProxy {
}
