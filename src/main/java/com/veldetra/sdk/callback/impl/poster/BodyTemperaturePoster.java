/*
 * Receives body temperature measurement events and re-posts each one to the main thread, where it
 * goes to the callback held by its BodyTemperatureListener.
 */
package com.veldetra.sdk.callback.impl.poster;

import com.veldetra.sdk.callback.base.poster.BasePoster;
import com.veldetra.sdk.callback.biz.MeasureFun4CallBack;
import com.veldetra.sdk.callback.impl.listener.BodyTemperatureListener;

public class BodyTemperaturePoster extends BasePoster<BodyTemperatureListener> implements MeasureFun4CallBack<Float> {

    public BodyTemperaturePoster() {
        super(BodyTemperatureListener.class);
    }
    @Override
    public void onMeasure(byte type, byte suc, Float data, Float amBu) {
        postOnMainThread(() -> {
            // The check happens inside the task, so what counts is whether a callback is set when
            // the main thread runs it.
            if (listener.hasCallBack()) {
                listener.callback.onMeasure(type, suc, data, amBu);
            }
        });
    }

}
