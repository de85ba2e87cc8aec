/*
 * Delivers a time-sync int to each GetTimeSyCallBack listener through CommonUtil.runOnMainThread.
 * TimeSyncEventRunnable fires onTimeSyncEvent on its own.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

public class GetTimeSyCallBack {

    public interface ICallBack {
        void onTimeSyncValue(int value);

        void onTimeSyncEvent();
    }

    public static void notifyTimeSync(int value) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The list is fetched when the runnable executes, not when notifyTimeSync is
                // called.
                for (ICallBack callBack : (List<ICallBack>) CallBackManager.getInstance().getTimeSyncCallBacks()) {
                    callBack.onTimeSyncValue(value);
                }
            }
        });
    }
}
