/*
 * Relays OTA status events to the callback on its OtaStatusListener, whose label warns against
 * use. Each of the seven methods posts a task to the main thread that checks hasCallBack and then
 * passes its integer arguments through unchanged, so argument order must match OtaStatusCallBack
 * exactly.
 */
package com.veldetra.sdk.callback.impl.poster;

import com.veldetra.sdk.callback.base.poster.BasePoster;
import com.veldetra.sdk.callback.biz.OtaStatusCallBack;
import com.veldetra.sdk.callback.impl.listener.OtaStatusListener;

public class OtaStatusPoster extends BasePoster<OtaStatusListener> implements OtaStatusCallBack {
    public OtaStatusPoster() {
        super(OtaStatusListener.class);
    }

    @Override
    public void onGroupCheck(int sequence, int result, int[] status) {
        postOnMainThread(() -> {
            if (listener.hasCallBack()) {
                // status is an array reference, so the callback reads its contents as they are
                // when the task runs.
                listener.callback.onGroupCheck(sequence, result, status);
            }
        });
    }

    @Override
    public void onStartUpgrade(int type, int size, int status) {
        postOnMainThread(() -> {
            if (listener.hasCallBack()) {
                // type, size and status are forwarded in the same order they arrive.
                listener.callback.onStartUpgrade(type, size, status);
            }
        });
    }

    @Override
    public void onStopUpgrade(int status) {
        postOnMainThread(() -> {
            if (listener.hasCallBack()) {
                listener.callback.onStopUpgrade(status);
            }
        });
    }

    @Override
    public void onSubcontractingInfoExchange(int size, int count) {
        postOnMainThread(() -> {
            if (listener.hasCallBack()) {
                // size and count are handed over as received; nothing here checks that they agree.
                listener.callback.onSubcontractingInfoExchange(size, count);
            }
        });
    }

    @Override
    public void onUpgradeChanged(int sequence, int offset, int length, int status) {
        postOnMainThread(() -> {
            if (listener.hasCallBack()) {
                // sequence, offset, length and status keep their positions; swapping two of these
                // ints would still compile but deliver wrong values.
                listener.callback.onUpgradeChanged(sequence, offset, length, status);
            }
        });
    }

    @Override
    public void onUpgradeNotification(int type, int sequence, int status) {
        postOnMainThread(() -> {
            if (listener.hasCallBack()) {
                listener.callback.onUpgradeNotification(type, sequence, status);
            }
        });
    }

    @Override
    public void onUpgradeStatus(int status) {
        postOnMainThread(() -> {
            if (listener.hasCallBack()) {
                listener.callback.onUpgradeStatus(status);
            }
        });
    }
}
