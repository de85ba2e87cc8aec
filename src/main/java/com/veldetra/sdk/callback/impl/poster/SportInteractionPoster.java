/*
 * Relays each SportInteraction record to the callback of the shared SportInteractionListener,
 * inside a task given to postOnMainThread.
 */
package com.veldetra.sdk.callback.impl.poster;

import com.veldetra.sdk.bean.SportInteraction;
import com.veldetra.sdk.callback.base.poster.BasePoster;
import com.veldetra.sdk.callback.biz.SportInteractionCallBack;
import com.veldetra.sdk.callback.impl.listener.SportInteractionListener;

public class SportInteractionPoster extends BasePoster<SportInteractionListener> implements SportInteractionCallBack {
    public SportInteractionPoster() {
        super(SportInteractionListener.class);
    }

    @Override
    public void onData(SportInteraction sportInteraction) {
        postOnMainThread(() -> {
            // This is evaluated when the task runs, not when onData is called, so it reflects the
            // callback set at that moment.
            if (listener.hasCallBack()){
                listener.callback.onData(sportInteraction);
            }
        });
    }
}
