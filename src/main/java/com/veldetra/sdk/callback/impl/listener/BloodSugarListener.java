/*
 * Listener type for blood sugar results; it reuses the inherited float measurement listener and
 * only supplies a fixed label.
 */
package com.veldetra.sdk.callback.impl.listener;

import com.veldetra.sdk.callback.base.listener.MeasureFloatFun4Listener;

/**
 * 血糖测量接口
 *
 */
public class BloodSugarListener extends MeasureFloatFun4Listener {
    @Override
    public String getName() {
        return "血糖接口";
    }
}
