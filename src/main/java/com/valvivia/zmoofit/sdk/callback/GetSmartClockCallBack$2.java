package com.valvivia.zmoofit.sdk.callback;

import java.util.Iterator;

class GetSmartClockCallBack$2
        implements Runnable
{
    GetSmartClockCallBack$2() {}

    /**
     * Calls onFail on each listener from getSmartClockCallBacks, on whichever thread runs it.
     */
    public void run()
    {
        Iterator localIterator = CallBackManager.getInstance().getSmartClockCallBacks().iterator();
        while (localIterator.hasNext())
        {
            GetSmartClockCallBack.ICallBack localICallBack = (GetSmartClockCallBack.ICallBack)localIterator.next();
            localICallBack.onFail();
        }
    }
}
