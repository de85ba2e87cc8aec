package com.valvivia.zmoofit.sdk.callback;

import java.util.Iterator;
import java.util.List;

class GetClockCallBack$1
        implements Runnable
{
    /**
     * Set this before run is called. If it is left unset, every listener receives null.
     */
    public List clocks;

    GetClockCallBack$1() {}

    public void run()
    {
        Iterator localIterator = CallBackManager.getInstance().getArchiveCallBacks().iterator();
        while (localIterator.hasNext())
        {
            GetClockCallBack.ICallBack localICallBack = (GetClockCallBack.ICallBack)localIterator.next();
            localICallBack.onClockList(this.clocks);
        }
    }
}
