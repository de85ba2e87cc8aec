package com.valvivia.zmoofit.sdk.callback;

import java.util.Iterator;

class GetDndModeCallBack$2
        implements Runnable
{
    GetDndModeCallBack$2() {}

    /**
     * Calls onFail on each listener from getDndModeCallBacks, on whichever thread runs it.
     */
    public void run()
    {
        Iterator localIterator = CallBackManager.getInstance().getDndModeCallBacks().iterator();
        while (localIterator.hasNext())
        {
            GetDndModeCallBack.ICallBack localICallBack = (GetDndModeCallBack.ICallBack)localIterator.next();
            localICallBack.onFail();
        }
    }
}
