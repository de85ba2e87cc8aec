package com.valvivia.zmoofit.sdk.callback;

import java.util.Iterator;

class GetSmartWatchVersionCallBack$1
        implements Runnable
{
    /**
     * Delivered to listeners as the enabled argument of onResult. If it is left unset, they
     * receive false.
     */
    public boolean supported;

    GetSmartWatchVersionCallBack$1() {}

    public void run()
    {
        Iterator localIterator = CallBackManager.getInstance().getPendingSetCallBacks().iterator();
        while (localIterator.hasNext())
        {
            GetSmartWatchVersionCallBack.ICallBack localICallBack = (GetSmartWatchVersionCallBack.ICallBack)localIterator.next();
            localICallBack.onResult(this.supported);
        }
    }
}
