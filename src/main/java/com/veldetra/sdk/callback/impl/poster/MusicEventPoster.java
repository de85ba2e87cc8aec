/*
 * Delivers music control key events to the MusicEventListener's callback on the main thread.
 */
package com.veldetra.sdk.callback.impl.poster;

import com.veldetra.sdk.callback.base.poster.BasePoster;
import com.veldetra.sdk.callback.biz.MusicEventCallBack;
import com.veldetra.sdk.callback.impl.listener.MusicEventListener;

public class MusicEventPoster extends BasePoster<MusicEventListener> implements MusicEventCallBack {
    public MusicEventPoster() {
        super(MusicEventListener.class);
    }

    @Override
    public void onKeyEvent(byte b) {
        postOnMainThread(() -> {
            if (listener.hasCallBack()) {
                // Shares the onKeyEvent name with KeyEventPoster but targets the music listener,
                // so the two kinds of key events reach different callbacks.
                listener.callback.onKeyEvent(b);
            }
        });
    }
}
