package com.valvivia.zmoofit.sdk.callback;

import java.util.Iterator;

class FutureWeatherCallBack$2
        implements Runnable
{
    FutureWeatherCallBack$2() {}

    /**
     * Calls onFail on each listener from getBufferCallBacks. An element of another type
     * throws ClassCastException.
     */
    public void run()
    {
        Iterator localIterator = CallBackManager.getInstance().getBufferCallBacks().iterator();
        while (localIterator.hasNext())
        {
            FutureWeatherCallBack.ICallBack localICallBack = (FutureWeatherCallBack.ICallBack)localIterator.next();
            localICallBack.onFail();
        }
    }
}
