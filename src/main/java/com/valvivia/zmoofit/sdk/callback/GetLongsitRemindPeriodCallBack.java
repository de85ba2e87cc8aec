/*
 * Reports the long-sit reminder period. notifyPeriod hands CommonUtil.runOnMainThread a Runnable
 * that passes startTime, endTime and interval to onPeriod on every listener from
 * getLongsitRemindPeriodCallBacks. FailNotifier calls onFail on the same listeners, on whichever
 * thread runs it.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.valvivia.zmoofit.util.CommonUtil;

import java.util.Iterator;
import java.util.List;

public class GetLongsitRemindPeriodCallBack {
    public static void notifyPeriod(final int startTime, final int endTime, final int interval) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : (List<ICallBack>) CallBackManager.getInstance().getLongsitRemindPeriodCallBacks()) {
                    // The three values go through as raw ints, unchanged, with nothing here
                    // relating start to end or bounding interval.
                    callBack.onPeriod(startTime, endTime, interval);

                }
            }
        });

    }

    public interface ICallBack {
        void onFail();

        void onPeriod(int startTime, int endTime, int interval);
    }

    static class FailNotifier
            implements Runnable
    {
        FailNotifier() {}

        public void run()
        {
            Iterator iterator = CallBackManager.getInstance().getLongsitRemindPeriodCallBacks().iterator();
            while (iterator.hasNext())
            {
                GetLongsitRemindPeriodCallBack.ICallBack callBack = (GetLongsitRemindPeriodCallBack.ICallBack)iterator.next();
                callBack.onFail();
            }
        }
    }
}
