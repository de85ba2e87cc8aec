package com.valvivia.zmoofit.sdk.callback;

import java.util.Iterator;

class FutureWeatherCallBack$1
        implements Runnable
{
    FutureWeatherCallBack$1() {}

    /**
     * Calls onSuccess on each listener from getBufferCallBacks. An element of another type
     * throws ClassCastException.
     */
    public void run()
    {
        Iterator localIterator = CallBackManager.getInstance().getBufferCallBacks().iterator();
        while (localIterator.hasNext())
        {
            FutureWeatherCallBack.ICallBack localICallBack = (FutureWeatherCallBack.ICallBack)localIterator.next();
            localICallBack.onSuccess();
        }
    }
}
