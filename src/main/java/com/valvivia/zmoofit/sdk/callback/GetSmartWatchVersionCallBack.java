/*
 * Reports a smart watch version check through two Runnable classes that walk
 * getSmartWatchVersionCallBacks on the thread that runs them. ResultNotifier forwards its
 * supported field to onResult, and FailNotifier calls onFail.
 */
package com.valvivia.zmoofit.sdk.callback;

import java.util.Iterator;

public class GetSmartWatchVersionCallBack {
    /**
     * ResultNotifier calls onResult and FailNotifier calls
     * onFail.
     */
    public interface ICallBack {
        void onFail();

        void onResult(boolean enabled);
    }

    static class ResultNotifier
            implements Runnable
    {
        /**
         * Read when run executes. Left unset it defaults to false, and listeners receive it in the
         * parameter named enabled.
         */
        public boolean supported;

        ResultNotifier() {}

        public void run()
        {
            Iterator iterator = CallBackManager.getInstance().getSmartWatchVersionCallBacks().iterator();
            while (iterator.hasNext())
            {
                GetSmartWatchVersionCallBack.ICallBack callBack = (GetSmartWatchVersionCallBack.ICallBack)iterator.next();
                callBack.onResult(this.supported);
            }
        }
    }

    /**
     * Has no fields and reads the listener list afresh on each run, so one instance can be run
     * again.
     */
    static class FailNotifier
            implements Runnable
    {
        FailNotifier() {}

        public void run()
        {
            Iterator iterator = CallBackManager.getInstance().getSmartWatchVersionCallBacks().iterator();
            while (iterator.hasNext())
            {
                GetSmartWatchVersionCallBack.ICallBack callBack = (GetSmartWatchVersionCallBack.ICallBack)iterator.next();
                callBack.onFail();
            }
        }
    }
}
