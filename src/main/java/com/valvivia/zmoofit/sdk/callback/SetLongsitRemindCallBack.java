/*
 * Signals that a Longsit reminder setting succeeded or completed; SetLongsitRemindOffCallBack has
 * its own separate listener list.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

/**
 * Success and completion go to the getLongsitRemindCallBacks list, whose elements are typed as this
 * class's ICallBack, each through its own CommonUtil.runOnMainThread task.
 */
public class SetLongsitRemindCallBack {
    public interface ICallBack {
        void onSuccess();
        void onComplete();
    }

    /**
     * Each call posts a new task that reads getLongsitRemindCallBacks when it runs, so late
     * registrations are included.
     */
    public static void notifyComplete() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                List<ICallBack> callBacks = CallBackManager.getInstance().getLongsitRemindCallBacks();
                for (ICallBack callBack : callBacks) {
                    callBack.onComplete();
                }
            }
        };
        CommonUtil.runOnMainThread(runnable);
    }

    /**
     * Each listener in the list is called once per notifySuccess call; listeners of the Off
     * variant are not reached.
     */
    public static void notifySuccess() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                List<ICallBack> callBacks = CallBackManager.getInstance().getLongsitRemindCallBacks();
                for (ICallBack callBack : callBacks) {
                    callBack.onSuccess();
                }
            }
        };
        CommonUtil.runOnMainThread(runnable);
    }
}
