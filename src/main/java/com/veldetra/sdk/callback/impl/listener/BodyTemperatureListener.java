/*
 * Listener type for body temperature results; it reuses the inherited float measurement listener
 * and only supplies a fixed label.
 */
package com.veldetra.sdk.callback.impl.listener;

import com.veldetra.sdk.callback.base.listener.MeasureFloatFun4Listener;

/**
 * 体温检测接口
 *
 */
public class BodyTemperatureListener extends MeasureFloatFun4Listener {
    @Override
    public String getName() {
        return "体温接口";
    }
}
