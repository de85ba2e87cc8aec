/*
 * Fans BLE connection state changes out to every callback registered on its ConnectListener,
 * running each notification on the main thread. Each of the five events follows the same pattern:
 * post a task, check hasCallBack, then call the matching method on each entry returned by
 * copyCallBack, in order.
 */
package com.veldetra.sdk.callback.impl.poster;

import com.veldetra.sdk.callback.base.poster.MultiPoster;
import com.veldetra.sdk.callback.biz.ConnectCallback;
import com.veldetra.sdk.callback.impl.listener.ConnectListener;

public class ConnectPoster extends MultiPoster<ConnectListener> implements ConnectCallback {
    public ConnectPoster() {
        super(ConnectListener.class);
    }

    @Override
    public void onConnectBreak() {
        postOnMainThread(() -> {
            // copyCallBack is called inside the task, so the list reflects registrations at the
            // moment the task runs.
            if (listener.hasCallBack()) {
                for (ConnectCallback callback : listener.copyCallBack()) {
                    callback.onConnectBreak();
                }
            }
        });
    }



    @Override
    public void onConnectFailed() {
        postOnMainThread(() -> {
            if (listener.hasCallBack()) {
                for (ConnectCallback callback : listener.copyCallBack()) {
                    callback.onConnectFailed();
                }
            }
        });
    }


    @Override
    public void onConnectStart() {
        postOnMainThread(() -> {
            if (listener.hasCallBack()) {
                for (ConnectCallback callback : listener.copyCallBack()) {
                    // This event alone skips null entries in the list before calling them.
                    if (callback != null) {
                        callback.onConnectStart();
                    }
                }
            }
        });
    }


    @Override
    public void onConnectSuccess() {
        postOnMainThread(() -> {
            if (listener.hasCallBack()) {
                // Callbacks run in list order; if one throws, the rest of the loop is skipped for
                // this event.
                for (ConnectCallback callback : listener.copyCallBack()) {
                    callback.onConnectSuccess();
                }
            }
        });
    }


    @Override
    public void onConnecting() {
        postOnMainThread(() -> {
            if (listener.hasCallBack()) {
                for (ConnectCallback callback : listener.copyCallBack()) {
                    callback.onConnecting();
                }
            }
        });
    }
}
