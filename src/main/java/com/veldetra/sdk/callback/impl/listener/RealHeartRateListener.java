/*
 * Holds the real-time heart rate callback, adding only a fixed label to BaseListener.
 */
package com.veldetra.sdk.callback.impl.listener;

import com.veldetra.sdk.callback.base.listener.BaseListener;
import com.veldetra.sdk.callback.biz.RealHeartRateCallBack;

/**
 * 实时心率回调接口
 *
 */
public class RealHeartRateListener extends BaseListener<RealHeartRateCallBack> {
    @Override
    public String getName() {
        return "实时心率回调接口";
    }
}
