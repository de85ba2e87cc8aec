/*
 * Relays a heart-rate value to the callback held by the shared RealHeartRateListener, wrapping the
 * call in a task handed to postOnMainThread.
 */
package com.veldetra.sdk.callback.impl.poster;

import com.veldetra.sdk.callback.base.poster.BasePoster;
import com.veldetra.sdk.callback.biz.RealHeartRateCallBack;
import com.veldetra.sdk.callback.impl.listener.RealHeartRateListener;

public class RealHeartRatePoster extends BasePoster<RealHeartRateListener> implements RealHeartRateCallBack {

    public RealHeartRatePoster() {
        super(RealHeartRateListener.class);
    }

    @Override
    public void onData(int hr) {
        postOnMainThread(() -> {
            // This check runs inside the task, so a callback cleared before the task runs is
            // skipped.
            if (listener.hasCallBack()){
                listener.callback.onData(hr);
            }
        });
    }
}
