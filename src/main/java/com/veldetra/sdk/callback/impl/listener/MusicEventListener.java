/*
 * Holds the music control key event callback, adding only a fixed label to BaseListener.
 */
package com.veldetra.sdk.callback.impl.listener;

import com.veldetra.sdk.callback.base.listener.BaseListener;
import com.veldetra.sdk.callback.biz.MusicEventCallBack;

public class MusicEventListener extends BaseListener<MusicEventCallBack> {
    @Override
    public String getName() {
        return "音乐控制回调接口";
    }
}
