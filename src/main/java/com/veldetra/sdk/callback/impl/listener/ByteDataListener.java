/*
 * Holds the callback for raw Bluetooth bytes, both sent and received, adding only a fixed label to
 * BaseListener.
 */
package com.veldetra.sdk.callback.impl.listener;

import com.veldetra.sdk.callback.base.listener.BaseListener;
import com.veldetra.sdk.callback.biz.ByteDataCallBack;

public class ByteDataListener extends BaseListener<ByteDataCallBack> {
    @Override
    public String getName() {
        return "蓝牙收发数据接口";
    }
}
