package com.veldetra.sdk.callback.biz;

/**
 * Func:监听蓝牙管理类回调
 */
public interface BtStatusCallBack
{

    /**
     * 蓝牙状态变化
     * @param open true 打开 false 关闭
     */
    void onStatusChanged(boolean open);
}
