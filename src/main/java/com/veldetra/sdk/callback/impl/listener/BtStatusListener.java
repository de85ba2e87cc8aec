/*
 * Holds the classic Bluetooth on/off status callback; its only addition to BaseListener is a fixed
 * label.
 */
package com.veldetra.sdk.callback.impl.listener;

import com.veldetra.sdk.callback.base.listener.BaseListener;
import com.veldetra.sdk.callback.biz.BtStatusCallBack;

public class BtStatusListener extends BaseListener<BtStatusCallBack> {
    @Override
    public String getName() {
        return "经典蓝牙开关状态接口";
    }
}
