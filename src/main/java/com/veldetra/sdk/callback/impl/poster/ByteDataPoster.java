/*
 * Delivers raw Bluetooth traffic to the ByteDataListener's callback on the main thread, with
 * isSend telling outgoing from incoming bytes.
 */
package com.veldetra.sdk.callback.impl.poster;

import com.veldetra.sdk.callback.base.poster.BasePoster;
import com.veldetra.sdk.callback.biz.ByteDataCallBack;
import com.veldetra.sdk.callback.impl.listener.ByteDataListener;

public class ByteDataPoster extends BasePoster<ByteDataListener> implements ByteDataCallBack {
    public ByteDataPoster() {
        super(ByteDataListener.class);
    }

    @Override
    public void onData(byte[] bytes, boolean isSend) {
        postOnMainThread(() -> {
            if (listener.hasCallBack()) {
                // The lambda captures the array reference, not a copy, so the callback sees the
                // contents as they are when the task runs.
                listener.callback.onData(bytes, isSend);
            }
        });
    }
}
