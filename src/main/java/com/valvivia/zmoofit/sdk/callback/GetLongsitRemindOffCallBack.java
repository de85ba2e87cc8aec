/*
 * Reports whether the long-sit reminder is off. notifyOff hands CommonUtil.runOnMainThread a
 * Runnable that calls onOff on every listener from getLongsitRemindOffCallBacks. FailNotifier
 * calls onFail on the same listeners directly, on whichever thread runs it.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.valvivia.zmoofit.util.CommonUtil;

import java.util.Iterator;
import java.util.List;

public class GetLongsitRemindOffCallBack {
    public static void notifyOff(final boolean off) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : (List<ICallBack>) CallBackManager.getInstance().getLongsitRemindOffCallBacks()) {
                    callBack.onOff(off);
                }
            }
        });
    }

    public interface ICallBack {
        void onFail();

        void onOff(boolean off);
    }

    /**
     * Carries no state and re-reads the listener list on each run, so one instance can be reused.
     */
    static class FailNotifier
            implements Runnable
    {
        FailNotifier() {}

        public void run()
        {
            Iterator iterator = CallBackManager.getInstance().getLongsitRemindOffCallBacks().iterator();
            while (iterator.hasNext())
            {
                GetLongsitRemindOffCallBack.ICallBack callBack = (GetLongsitRemindOffCallBack.ICallBack)iterator.next();
                callBack.onFail();
            }
        }
    }
}
