/*
 * Receives blood sugar measurement events and re-posts each one to the main thread, where it is
 * forwarded to the callback held by its BloodSugarListener.
 */
package com.veldetra.sdk.callback.impl.poster;

import com.veldetra.sdk.callback.base.poster.BasePoster;
import com.veldetra.sdk.callback.biz.MeasureFun4CallBack;
import com.veldetra.sdk.callback.impl.listener.BloodSugarListener;

public class BloodSugarPoster extends BasePoster<BloodSugarListener> implements MeasureFun4CallBack<Float> {

    public BloodSugarPoster() {
        super(BloodSugarListener.class);
    }

    @Override
    public void onMeasure(byte type, byte suc, Float data, Float amBu) {
        postOnMainThread(() -> {
            // Checked when the posted task runs, not when the event arrives, so a callback absent
            // at that moment gets nothing.
            if (listener.hasCallBack()) {
                listener.callback.onMeasure(type, suc, data, amBu);
            }
        });
    }

}
