/*
 * Reports success and completion of a SmartClock setting to the getSmartClockSetCallBacks
 * listeners, each event posted as its own Runnable through CommonUtil.runOnMainThread.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

public class SetSmartClockCallBack {
    public interface ICallBack {
        void onSuccess();
        void onComplete();
    }

    /**
     * The listener list is read when the task runs; an empty list makes it a no-op.
     */
    public static void notifyComplete() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                List<ICallBack> smartClockSetCallBacks = CallBackManager.getInstance().getSmartClockSetCallBacks();
                for (ICallBack smartClockSetCallBack : smartClockSetCallBacks) {
                    smartClockSetCallBack.onComplete();
                }
            }
        };
        CommonUtil.runOnMainThread(runnable);
    }

    /**
     * Separate from notifyComplete: a flow reporting both outcomes must call each, and each call
     * posts a fresh task.
     */
    public static void notifySuccess() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                List<ICallBack> smartClockSetCallBacks = CallBackManager.getInstance().getSmartClockSetCallBacks();
                for (ICallBack smartClockSetCallBack : smartClockSetCallBacks) {
                    smartClockSetCallBack.onSuccess();
                }
            }
        };
        CommonUtil.runOnMainThread(runnable);
    }
}
