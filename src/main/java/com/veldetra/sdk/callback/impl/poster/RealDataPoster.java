/*
 * Delivers real-time reported data to the RealDataListener's callback, posting each delivery onto
 * the main thread.
 */
package com.veldetra.sdk.callback.impl.poster;

import com.veldetra.sdk.bean.RealData;
import com.veldetra.sdk.callback.base.poster.BasePoster;
import com.veldetra.sdk.callback.biz.RealDataCallBack;
import com.veldetra.sdk.callback.impl.listener.RealDataListener;

public class RealDataPoster extends BasePoster<RealDataListener> implements RealDataCallBack {

    public RealDataPoster() {
        super(RealDataListener.class);
    }

    @Override
    public void onData(RealData realData) {
        postOnMainThread(() -> {
            if (listener.hasCallBack()) {
                // The RealData reference is passed as is, so the callback reads its fields as they
                // stand when the main-thread task runs.
                listener.callback.onData(realData);
            }
        });
    }

}
