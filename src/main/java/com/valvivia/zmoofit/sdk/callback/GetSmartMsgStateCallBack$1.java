package com.valvivia.zmoofit.sdk.callback;

import java.util.Iterator;

class GetSmartMsgStateCallBack$1
        implements Runnable
{
    /**
     * Set this before run is called. If it is left unset, every listener receives false.
     */
    public boolean enabled;

    GetSmartMsgStateCallBack$1() {}

    public void run()
    {
        Iterator localIterator = CallBackManager.getInstance().getQueueCallBacks().iterator();
        while (localIterator.hasNext())
        {
            GetSmartMsgStateCallBack.ICallBack localICallBack = (GetSmartMsgStateCallBack.ICallBack)localIterator.next();
            localICallBack.onState(this.enabled);
        }
    }
}
