/*
 * Delivers integer measurement results to the MeasureListener's callback on the main thread, with
 * the same four-argument shape as the float measurement posters.
 */
package com.veldetra.sdk.callback.impl.poster;

import com.veldetra.sdk.callback.base.poster.BasePoster;
import com.veldetra.sdk.callback.biz.MeasureFun4CallBack;
import com.veldetra.sdk.callback.impl.listener.MeasureListener;

public class MeasurePoster extends BasePoster<MeasureListener> implements MeasureFun4CallBack<Integer> {

    public MeasurePoster() {
        super(MeasureListener.class);
    }

    @Override
    public void onMeasure(byte type, byte suc, Integer data, Integer amBu) {
        postOnMainThread(() -> {
            if (listener.hasCallBack()) {
                // type, suc, data and amBu pass through unchanged; the boxed Integers are never
                // unboxed here, so null values reach the callback as null.
                listener.callback.onMeasure(type, suc, data, amBu);
            }
        });
    }
}
