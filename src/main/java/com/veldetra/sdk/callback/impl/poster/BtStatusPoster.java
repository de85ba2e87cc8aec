/*
 * Delivers classic Bluetooth on/off changes to the BtStatusListener's callback, running each
 * delivery on the main thread.
 */
package com.veldetra.sdk.callback.impl.poster;

import com.veldetra.sdk.callback.base.poster.BasePoster;
import com.veldetra.sdk.callback.biz.BtStatusCallBack;
import com.veldetra.sdk.callback.impl.listener.BtStatusListener;

public class BtStatusPoster extends BasePoster<BtStatusListener> implements BtStatusCallBack {
    public BtStatusPoster() {
        super(BtStatusListener.class);
    }

    @Override
    public void onStatusChanged(boolean status) {
        postOnMainThread(() -> {
            // The status value captured by the lambda is passed on unchanged once the task runs.
            if (listener.hasCallBack()) {
                listener.callback.onStatusChanged(status);
            }
        });
    }
}
