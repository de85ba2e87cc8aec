/*
 * Holds the callback for real-time reported data, adding only a fixed label to BaseListener.
 */
package com.veldetra.sdk.callback.impl.listener;

import com.veldetra.sdk.callback.base.listener.BaseListener;
import com.veldetra.sdk.callback.biz.RealDataCallBack;

/**
 * 实时上报数据接口
 *
 */
public class RealDataListener extends BaseListener<RealDataCallBack> {

    @Override
    public String getName() {
        return "实时上报数据接口";
    }

}
