package com.valvivia.zmoofit.sdk.callback;

import com.valvivia.zmoofit.sdk.bean.SmartClock;
import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

public class GetSmartClockCallBack {
    /**
     * Every listener from getSmartClockCallBacks receives the same clocks list, so a change made
     * by one listener reaches the next.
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
}
