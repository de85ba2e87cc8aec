package com.valvivia.zmoofit.sdk.callback;

import java.util.Iterator;

class GetDrinkWaterPeriodCallBack$2
        implements Runnable
{
    GetDrinkWaterPeriodCallBack$2() {}

    /**
     * Calls onFail on each listener from getDrinkWaterPeriodSetCallBacks, on whichever thread runs
     * it.
     */
    public void run()
    {
        Iterator localIterator = CallBackManager.getInstance().getDrinkWaterPeriodSetCallBacks().iterator();
        while (localIterator.hasNext())
        {
            GetDrinkWaterPeriodCallBack.ICallBack localICallBack = (GetDrinkWaterPeriodCallBack.ICallBack)localIterator.next();
            localICallBack.onFail();
        }
    }
}
