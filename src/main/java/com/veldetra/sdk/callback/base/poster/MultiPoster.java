/*
 * Poster variant limited to MultiListener subclasses. It finds its listener the same way but
 * returns a fixed name instead of asking the listener.
 */
package com.veldetra.sdk.callback.base.poster;

import com.veldetra.sdk.callback.base.listener.MultiListener;

public class MultiPoster<T extends MultiListener> extends BasePoster<T>
{
    public MultiPoster(Class<? extends MultiListener> listenerClass)
    {
        super(listenerClass);
    }


    @Override
    public String getName()
    {
        return "接口名称";
    }

}
