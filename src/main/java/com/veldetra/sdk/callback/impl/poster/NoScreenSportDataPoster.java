/*
 * Delivers sport data reported by screenless bands to the NoScreenSportDataListener's callback,
 * posting each delivery onto the main thread.
 */
package com.veldetra.sdk.callback.impl.poster;

import com.veldetra.sdk.bean.NoScreenSportData;
import com.veldetra.sdk.callback.base.poster.BasePoster;
import com.veldetra.sdk.callback.biz.NoScreenSportDataCallBack;
import com.veldetra.sdk.callback.impl.listener.NoScreenSportDataListener;

public class NoScreenSportDataPoster extends BasePoster<NoScreenSportDataListener> implements NoScreenSportDataCallBack {
    public NoScreenSportDataPoster() {
        super(NoScreenSportDataListener.class);
    }

    @Override
    public void onData(NoScreenSportData data) {
        postOnMainThread(() -> {
            if (listener.hasCallBack()) {
                // The same NoScreenSportData reference is handed over, so the callback reads its
                // fields as they stand when the task runs.
                listener.callback.onData(data);
            }
        });
    }
}
