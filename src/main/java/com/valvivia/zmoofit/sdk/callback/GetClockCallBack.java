/*
 * Passes a clock list to listeners through ClockListNotifier, a Runnable whose public clocks field
 * is read when it runs, on whichever thread runs it.
 */
package com.valvivia.zmoofit.sdk.callback;

import java.util.Iterator;
import java.util.List;

public class GetClockCallBack {
    /**
     * ClockListNotifier notifies these listeners and passes them its clocks field.
     */
    public interface ICallBack {
        void onClockList(List clocks);
    }

    static class ClockListNotifier
            implements Runnable
    {
        /**
         * Defaults to null, so running the notifier without assigning this field hands null to
         * every listener.
         */
        public List clocks;

        ClockListNotifier() {}

        public void run()
        {
            Iterator iterator = CallBackManager.getInstance().getClockCallBacks().iterator();
            while (iterator.hasNext())
            {
                GetClockCallBack.ICallBack callBack = (GetClockCallBack.ICallBack)iterator.next();
                callBack.onClockList(this.clocks);
            }
        }
    }
}
