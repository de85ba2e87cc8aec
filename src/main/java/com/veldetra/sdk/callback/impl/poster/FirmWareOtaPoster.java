/*
 * Relays firmware upgrade events from the upgrade process to the callback on its
 * FirmWareOtaListener, posting every event onto the main thread so the callback runs there.
 */
package com.veldetra.sdk.callback.impl.poster;

import com.veldetra.sdk.callback.base.poster.BasePoster;
import com.veldetra.sdk.callback.biz.FirmWareOtaCallBack;
import com.veldetra.sdk.callback.impl.listener.FirmWareOtaListener;

public class FirmWareOtaPoster extends BasePoster<FirmWareOtaListener> implements FirmWareOtaCallBack {
    public FirmWareOtaPoster() {
        super(FirmWareOtaListener.class);
    }

    @Override
    public void onError(int state, String msg) {
        postOnMainThread(() -> {
            // state and msg are forwarded unchanged; this class attaches no meaning to them.
            if (listener.hasCallBack()) {
                listener.callback.onError(state, msg);
            }
        });
    }


    @Override
    public void onProgress(int progress) {
        postOnMainThread(() -> {
            // Progress values are forwarded as given, with no range check or deduplication here.
            if (listener.hasCallBack()) {
                listener.callback.onProgress(progress);
            }
        });
    }

    @Override
    public void onStart() {
        postOnMainThread(() -> {
            if (listener.hasCallBack()) {
                listener.callback.onStart();
            }
        });
    }

    @Override
    public void onStop(int state) {
        postOnMainThread(() -> {
            if (listener.hasCallBack()) {
                listener.callback.onStop(state);
            }
        });
    }
}
