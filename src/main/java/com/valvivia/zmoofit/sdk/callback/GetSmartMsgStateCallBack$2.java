package com.valvivia.zmoofit.sdk.callback;

import java.util.Iterator;

class GetSmartMsgStateCallBack$2
        implements Runnable
{
    GetSmartMsgStateCallBack$2() {}

    /**
     * Calls onFail on each listener from getQueueCallBacks, on whichever thread runs it.
     */
    public void run()
    {
        Iterator localIterator = CallBackManager.getInstance().getQueueCallBacks().iterator();
        while (localIterator.hasNext())
        {
            GetSmartMsgStateCallBack.ICallBack localICallBack = (GetSmartMsgStateCallBack.ICallBack)localIterator.next();
            localICallBack.onFail();
        }
    }
}
