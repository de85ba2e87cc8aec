/*
 * Callback interface with five connection notifications: start, in progress, success, failure and
 * disconnection.
 */
package com.veldetra.sdk.callback.biz;

public interface ConnectCallback
{
    /**
     * 开始连接
     */
    void onConnectStart();

    /**
     *正在连接中...
     */
    void onConnecting();

    /***
     * 连接成功
     */
    void onConnectSuccess();

    /**
     * 连接失败
     */
    void onConnectFailed();


    /**
     * 断开连接
     */
    void onConnectBreak();
}
