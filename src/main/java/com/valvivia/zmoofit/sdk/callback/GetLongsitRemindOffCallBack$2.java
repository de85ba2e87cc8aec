package com.valvivia.zmoofit.sdk.callback;

import java.util.Iterator;

class GetLongsitRemindOffCallBack$2
        implements Runnable
{
    GetLongsitRemindOffCallBack$2() {}

    /**
     * Calls onFail on each listener from getLongsitRemindOffCallBacks, on whichever thread runs
     * it.
     */
    public void run()
    {
        Iterator localIterator = CallBackManager.getInstance().getLongsitRemindOffCallBacks().iterator();
        while (localIterator.hasNext())
        {
            GetLongsitRemindOffCallBack.ICallBack localICallBack = (GetLongsitRemindOffCallBack.ICallBack)localIterator.next();
            localICallBack.onFail();
        }
    }
}
