package com.veldetra.sdk.callback.biz;

import com.veldetra.sdk.bean.BLEDevice;

/**
 * 设置扫描回调
 *
 */
public interface ScanCallBack
{

    /**
     * 开始扫描
     */
    void onStart();

    /**
     * 发现蓝牙设备
     * @param device
     */
    void onFindDevice(BLEDevice device);

    /**
     * 扫描完成
     */
    void onFinished();
}
