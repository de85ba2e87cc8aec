/*
 * Holds the callback for sport data reported by screenless bands, adding only a fixed label to
 * BaseListener.
 */
package com.veldetra.sdk.callback.impl.listener;

import com.veldetra.sdk.callback.base.listener.BaseListener;
import com.veldetra.sdk.callback.biz.NoScreenSportDataCallBack;

/**
 * 无屏手环运动数据接口
 *
 */
public class NoScreenSportDataListener extends BaseListener<NoScreenSportDataCallBack> {
    @Override
    public String getName() {
        return "无屏手环运动数据交互上报回调";
    }
}
