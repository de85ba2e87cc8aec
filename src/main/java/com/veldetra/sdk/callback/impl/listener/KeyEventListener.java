/*
 * Holds the callback for band button-press events, adding only a fixed label to BaseListener.
 */
package com.veldetra.sdk.callback.impl.listener;

import com.veldetra.sdk.callback.base.listener.BaseListener;
import com.veldetra.sdk.callback.biz.KeyEventCallBack;

public class KeyEventListener extends BaseListener<KeyEventCallBack> {
    @Override
    public String getName() {
        return "手环按下事件回调接口";
    }
}
