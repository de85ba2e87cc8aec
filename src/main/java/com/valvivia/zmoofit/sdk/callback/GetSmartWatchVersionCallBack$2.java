package com.valvivia.zmoofit.sdk.callback;

import java.util.Iterator;

class GetSmartWatchVersionCallBack$2
        implements Runnable
{
    GetSmartWatchVersionCallBack$2() {}

    /**
     * Calls onFail on each listener from getPendingSetCallBacks, on whichever thread runs
     * it.
     */
    public void run()
    {
        Iterator localIterator = CallBackManager.getInstance().getPendingSetCallBacks().iterator();
        while (localIterator.hasNext())
        {
            GetSmartWatchVersionCallBack.ICallBack localICallBack = (GetSmartWatchVersionCallBack.ICallBack)localIterator.next();
            localICallBack.onFail();
        }
    }
}
