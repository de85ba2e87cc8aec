/*
 * Notifies listeners that a LocalDail setting succeeded or completed, with no data in either
 * event.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

/**
 * Success and completion go to the getSetLocalDailCallBacks list, each through its own
 * CommonUtil.runOnMainThread task.
 */
public class SetLocalDailCallBack {
    /**
     * Neither event takes arguments, so a listener cannot tell from the event alone which request
     * it answers.
     */
    public interface ICallBack {
        void onSuccess();
        void onComplete();
    }

    /**
     * An empty getSetLocalDailCallBacks list makes the posted task do nothing.
     */
    public static void notifyComplete() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                List<ICallBack> callBacks = CallBackManager.getInstance().getSetLocalDailCallBacks();
                for (ICallBack callBack : callBacks) {
                    callBack.onComplete();
                }
            }
        };
        CommonUtil.runOnMainThread(runnable);
    }

    /**
     * Independent of notifyComplete: calling one never triggers the other.
     */
    public static void notifySuccess() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                List<ICallBack> callBacks = CallBackManager.getInstance().getSetLocalDailCallBacks();
                for (ICallBack callBack : callBacks) {
                    callBack.onSuccess();
                }
            }
        };
        CommonUtil.runOnMainThread(runnable);
    }
}
