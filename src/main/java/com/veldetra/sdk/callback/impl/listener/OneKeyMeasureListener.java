/*
 * Holds the callback for completed one-key measurements, adding only a fixed label to
 * BaseListener.
 */
package com.veldetra.sdk.callback.impl.listener;

import com.veldetra.sdk.callback.base.listener.BaseListener;
import com.veldetra.sdk.callback.biz.OneKeyMeasureCallBack;

public class OneKeyMeasureListener extends BaseListener<OneKeyMeasureCallBack> {
    @Override
    public String getName() {
        return "一键测量回调";
    }
}
