/*
 * Listener type for integer measurement results; it reuses the inherited int measurement listener
 * and only supplies a fixed label.
 */
package com.veldetra.sdk.callback.impl.listener;

import com.veldetra.sdk.callback.base.listener.MeasureInt4Listener;

/**
 * 测量回调<br>
 * 数据类型Int
 *
 */
public class MeasureListener extends MeasureInt4Listener {
    @Override
    public String getName() {
        return "测量回调 数据类型Int";
    }
}
