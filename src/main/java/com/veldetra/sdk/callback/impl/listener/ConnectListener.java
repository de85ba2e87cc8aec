/*
 * Holds BLE connection state callbacks; it is the only listener here built on MultiListener, whose
 * callbacks ConnectPoster walks as a list.
 */
package com.veldetra.sdk.callback.impl.listener;

import com.veldetra.sdk.callback.base.listener.MultiListener;
import com.veldetra.sdk.callback.biz.ConnectCallback;

/**
 * 连接监听接口
 *
 */
public class ConnectListener extends MultiListener<ConnectCallback> {
    @Override
    public String getName() {
        return "ble连接状态监听接口";
    }
}
