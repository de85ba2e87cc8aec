/*
 * Signals the result of a future-weather request through two Runnable classes. SuccessNotifier
 * calls onSuccess and FailNotifier calls onFail on every listener from
 * CallBackManager.getFutureWeatherCallBacks. Nothing here hands them to
 * CommonUtil.runOnMainThread, so they loop on whatever thread runs them.
 */
package com.valvivia.zmoofit.sdk.callback;

import java.util.Iterator;

public class FutureWeatherCallBack {
    /**
     * SuccessNotifier calls onSuccess and FailNotifier calls onFail.
     */
    public interface ICallBack {
        void onFail();

        void onSuccess();
    }



    /**
     * Holds no state, so one instance can be run any number of times, and each run re-reads the
     * listener list.
     */
    static class SuccessNotifier
            implements Runnable
    {
        SuccessNotifier() {}

        public void run()
        {
            Iterator iterator = CallBackManager.getInstance().getFutureWeatherCallBacks().iterator();
            while (iterator.hasNext())
            {
                FutureWeatherCallBack.ICallBack callBack = (FutureWeatherCallBack.ICallBack)iterator.next();
                callBack.onSuccess();
            }
        }
    }

    static class FailNotifier
            implements Runnable
    {
        FailNotifier() {}

        public void run()
        {
            Iterator iterator = CallBackManager.getInstance().getFutureWeatherCallBacks().iterator();
            while (iterator.hasNext())
            {
                FutureWeatherCallBack.ICallBack callBack = (FutureWeatherCallBack.ICallBack)iterator.next();
                callBack.onFail();
            }
        }
    }
}
