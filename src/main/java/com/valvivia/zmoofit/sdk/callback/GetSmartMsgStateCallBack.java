/*
 * Reports a smart message state through two Runnable classes that loop over
 * getSmartMsgStateCallBacks on whichever thread runs them. StateNotifier passes its enabled field
 * to onState, and FailNotifier calls onFail. Neither posts itself to the main thread.
 */
package com.valvivia.zmoofit.sdk.callback;

import java.util.Iterator;

public class GetSmartMsgStateCallBack {
    /**
     * StateNotifier calls onState and FailNotifier calls onFail.
     */
    public interface ICallBack {
        void onFail();

        void onState(boolean enabled);
    }

    static class StateNotifier
            implements Runnable
    {
        /**
         * Read when run executes. A boolean field defaults to false, so a notifier run without
         * setting it reports false.
         */
        public boolean enabled;

        StateNotifier() {}

        public void run()
        {
            Iterator iterator = CallBackManager.getInstance().getSmartMsgStateCallBacks().iterator();
            while (iterator.hasNext())
            {
                GetSmartMsgStateCallBack.ICallBack callBack = (GetSmartMsgStateCallBack.ICallBack)iterator.next();
                callBack.onState(this.enabled);
            }
        }
    }

    static class FailNotifier
            implements Runnable
    {
        FailNotifier() {}

        public void run()
        {
            Iterator iterator = CallBackManager.getInstance().getSmartMsgStateCallBacks().iterator();
            while (iterator.hasNext())
            {
                GetSmartMsgStateCallBack.ICallBack callBack = (GetSmartMsgStateCallBack.ICallBack)iterator.next();
                callBack.onFail();
            }
        }
    }
}
