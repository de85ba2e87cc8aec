/*
 * Delivers band key events, each a single byte, to the KeyEventListener's callback on the main
 * thread.
 */
package com.veldetra.sdk.callback.impl.poster;

import com.veldetra.sdk.callback.base.poster.BasePoster;
import com.veldetra.sdk.callback.biz.KeyEventCallBack;
import com.veldetra.sdk.callback.impl.listener.KeyEventListener;

public class KeyEventPoster extends BasePoster<KeyEventListener> implements KeyEventCallBack {
    public KeyEventPoster() {
        super(KeyEventListener.class);
    }

    @Override
    public void onKeyEvent(byte b) {
        postOnMainThread(() -> {
            if (listener.hasCallBack()) {
                // The byte is forwarded unchanged; decoding it is left to the callback.
                listener.callback.onKeyEvent(b);
            }
        });
    }
}
