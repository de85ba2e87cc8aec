/*
 * Delivers every command result to the CommonListener's single callback on the main thread, tagged
 * with its command id and state.
 */
package com.veldetra.sdk.callback.impl.poster;

import com.veldetra.sdk.callback.base.poster.BasePoster;
import com.veldetra.sdk.callback.biz.CommonCallBack;
import com.veldetra.sdk.callback.impl.listener.CommonListener;

public class CommonPoster extends BasePoster<CommonListener> implements CommonCallBack {

    public CommonPoster() {
        super(CommonListener.class);
    }

    @Override
    public void onResult(int cmdId, byte state, Object o) {
        postOnMainThread(() -> {
            if (listener.hasCallBack()) {
                // cmdId, state and the result object o pass through unchanged; o's concrete type
                // is not checked here.
                listener.callback.onResult(cmdId, state, o);
            }
        });
    }
}
