package com.valvivia.zmoofit.sdk.callback;

/**
 * 系统版本升级回调
 */

public class DeviceDFUCallBack {

    /**
     * 系统版本升级回调接口
     */
    public interface ICallBack {
    }
}
