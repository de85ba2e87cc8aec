/*
 * When run, calls onFailure on each listener in CallBackManager's today weather list, in list
 * order.
 */
package com.valvivia.zmoofit.sdk.callback;

import java.util.List;

class TodayWeatherFailureRunnable implements Runnable {
    
    @Override
    public void run() {
        // Read at run time; an empty list does nothing.
        List<TodayWeatherCallBack.ICallBack> callBacks = (List<TodayWeatherCallBack.ICallBack>) CallBackManager.getInstance().getTodayWeatherCallBacks();
        for (TodayWeatherCallBack.ICallBack callBack : callBacks) {
            callBack.onFailure();
        }
    }
}
