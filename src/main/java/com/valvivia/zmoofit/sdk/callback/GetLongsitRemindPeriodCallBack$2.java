package com.valvivia.zmoofit.sdk.callback;

import java.util.Iterator;

class GetLongsitRemindPeriodCallBack$2
        implements Runnable
{
    GetLongsitRemindPeriodCallBack$2() {}

    /**
     * Calls onFail on each listener from getReadyCallBacks, on whichever thread runs
     * it.
     */
    public void run()
    {
        Iterator localIterator = CallBackManager.getInstance().getReadyCallBacks().iterator();
        while (localIterator.hasNext())
        {
            GetLongsitRemindPeriodCallBack.ICallBack localICallBack = (GetLongsitRemindPeriodCallBack.ICallBack)localIterator.next();
            localICallBack.onFail();
        }
    }
}
