/*
 * Relays scan events (start, each found device, finish) to the callback of the shared
 * ScanListener. Each event is wrapped in a task passed to postOnMainThread and is skipped when no
 * callback is set at the time the task runs.
 */
package com.veldetra.sdk.callback.impl.poster;

import com.veldetra.sdk.bean.BLEDevice;
import com.veldetra.sdk.callback.base.poster.BasePoster;
import com.veldetra.sdk.callback.biz.ScanCallBack;
import com.veldetra.sdk.callback.impl.listener.ScanListener;

public class ScanPoster extends BasePoster<ScanListener> implements ScanCallBack {

    public ScanPoster() {
        super(ScanListener.class);
    }

    @Override
    public void onFindDevice(BLEDevice device) {
        // Each found device becomes its own task, and the device object is passed through as
        // received.
        postOnMainThread(() -> {
            if (listener.hasCallBack()){
                listener.callback.onFindDevice(device);
            }
        });
    }

    @Override
    public void onFinished() {
        postOnMainThread(() -> {
            if (listener.hasCallBack()){
                listener.callback.onFinished();
            }
        });
    }

    @Override
    public void onStart() {
        postOnMainThread(() -> {
            if (listener.hasCallBack()){
                listener.callback.onStart();
            }
        });
    }
}
