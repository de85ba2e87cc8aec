/*
 * Links an event sender to its listener. The constructor looks up the listener instance for the
 * given class through ListenerRouter and casts it to T. getName delegates to that listener, and
 * postOnMainThread delegates to HandlerUtil.
 */
package com.veldetra.sdk.callback.base.poster;

import com.veldetra.sdk.callback.base.listener.BaseListener;
import com.veldetra.sdk.callback.manager.ListenerRouter;
import com.veldetra.sdk.util.HandlerUtil;

public class BasePoster<T extends BaseListener>
{
    protected T listener;

    public BasePoster(Class<? extends BaseListener> listenerClass)
    {
        this.listener = (T) ListenerRouter.from(listenerClass);
    }


    public String getName()
    {
        return listener.getName();
    }

    /**
     * 主线程发送数据
     */
    public void postOnMainThread(Runnable run)
    {
        HandlerUtil.runOnMainThread(run);
    }
}
