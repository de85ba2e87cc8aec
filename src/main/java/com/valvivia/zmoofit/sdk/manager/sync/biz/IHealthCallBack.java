/*
 * Receives the health records a sync passes on, one at a time.
 */
package com.valvivia.zmoofit.sdk.manager.sync.biz;

/**
 * 测量数据回调
 */
public interface IHealthCallBack<T> {
    void onData(T data);
}
