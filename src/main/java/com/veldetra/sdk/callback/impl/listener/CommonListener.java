/*
 * Holds the callback that receives every Bluetooth data result, keyed by command, adding only a
 * fixed label to BaseListener.
 */
package com.veldetra.sdk.callback.impl.listener;

import com.veldetra.sdk.callback.base.listener.BaseListener;
import com.veldetra.sdk.callback.biz.CommonCallBack;

/**
 * 所有返回蓝牙数据接口的回调
 *
 */

public class CommonListener extends BaseListener<CommonCallBack> {
    @Override
    public String getName() {
        return "所有收到蓝牙数据接口回调";
    }

}
