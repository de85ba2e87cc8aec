/*
 * Delivers a list of smart clocks. notifyClocks hands CommonUtil.runOnMainThread a Runnable that
 * calls onClocks with the same list on every listener from getSmartClockCallBacks. FailNotifier
 * calls onFail on those listeners, on whichever thread runs it.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.valvivia.zmoofit.sdk.bean.SmartClock;
import com.valvivia.zmoofit.util.CommonUtil;

import java.util.Iterator;
import java.util.List;

public class GetSmartClockCallBack {
    /**
     * clocks is a raw List passed unchecked to onClocks, which expects List<SmartClock>. An
     * element of another type fails with ClassCastException only when a listener reads it as a
     * SmartClock.
     */
    public static void notifyClocks(final List clocks) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : (List<ICallBack>) CallBackManager.getInstance().getSmartClockCallBacks()) {
                    callBack.onClocks(clocks);
                }
            }
        });
    }

    public interface ICallBack {
        void onFail();

        void onClocks(List<SmartClock> clocks);
    }

    static class FailNotifier
            implements Runnable
    {
        FailNotifier() {}

        public void run()
        {
            Iterator iterator = CallBackManager.getInstance().getSmartClockCallBacks().iterator();
            while (iterator.hasNext())
            {
                GetSmartClockCallBack.ICallBack callBack = (GetSmartClockCallBack.ICallBack)iterator.next();
                callBack.onFail();
            }
        }
    }
}
