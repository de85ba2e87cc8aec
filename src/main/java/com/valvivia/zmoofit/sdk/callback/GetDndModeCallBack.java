/*
 * Reports do-not-disturb settings. notifyMode hands CommonUtil.runOnMainThread a Runnable that
 * forwards the switch and the four time parts to every listener from getDndModeCallBacks.
 * FailNotifier calls onFail on the same listeners directly, on whichever thread runs it.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.valvivia.zmoofit.util.CommonUtil;

import java.util.Iterator;
import java.util.List;

public class GetDndModeCallBack {
    public static void notifyMode(final boolean onOff, final int startHour, final int endHour, final int startMinute, final int endMinute) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : (List<ICallBack>) CallBackManager.getInstance().getDndModeCallBacks()) {
                    // Hours come before minutes, so a window from 22:30 to 07:15 arrives as
                    // onMode(onOff, 22, 7, 30, 15), and no range check is done.
                    callBack.onMode(onOff, startHour, endHour, startMinute, endMinute);
                }
            }
        });
    }

    public interface ICallBack {
        void onFail();

        void onMode(boolean onOff, int startHour, int endHour, int startMinute, int endMinute);
    }

    static class FailNotifier
            implements Runnable
    {
        FailNotifier() {}

        public void run()
        {
            Iterator iterator = CallBackManager.getInstance().getDndModeCallBacks().iterator();
            while (iterator.hasNext())
            {
                GetDndModeCallBack.ICallBack callBack = (GetDndModeCallBack.ICallBack)iterator.next();
                callBack.onFail();
            }
        }
    }
}
