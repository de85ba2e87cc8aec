/*
 * Delivers the result of a completed one-key measurement to the OneKeyMeasureListener's callback,
 * posting each delivery onto the main thread.
 */
package com.veldetra.sdk.callback.impl.poster;

import com.veldetra.sdk.bean.OneKeyMeasureData;
import com.veldetra.sdk.callback.base.poster.BasePoster;
import com.veldetra.sdk.callback.biz.OneKeyMeasureCallBack;
import com.veldetra.sdk.callback.impl.listener.OneKeyMeasureListener;

public class OneKeyMeasurePoster extends BasePoster<OneKeyMeasureListener> implements OneKeyMeasureCallBack {
    public OneKeyMeasurePoster() {
        super(OneKeyMeasureListener.class);
    }

    @Override
    public void onOneKeyMeasureComplete(OneKeyMeasureData oneKeyMeasureData) {
        postOnMainThread(() -> {
            if (listener.hasCallBack()) {
                // The OneKeyMeasureData reference is passed as is, so the callback reads its
                // fields as they stand when the main-thread task runs.
                listener.callback.onOneKeyMeasureComplete(oneKeyMeasureData);
            }
        });
    }
}
