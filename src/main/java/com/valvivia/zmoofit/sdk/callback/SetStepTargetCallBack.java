/*
 * Reports the result of a step target request to the listeners stored in CallBackManager's step
 * target list. Each static notify method wraps a loop in a Runnable and hands it to
 * CommonUtil.runOnMainThread, so the callers' thread never runs listener code itself. The list is
 * looked up inside run, so a listener added before that runnable runs still receives the outcome.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

public class SetStepTargetCallBack {

    public interface ICallBack {
        void onSuccess();

        void onFailure();
    }

    public static void notifyFailure() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Unchecked cast of the stored list; an empty list means nobody is told of the
                // failure.
                List<ICallBack> callBacks = (List<ICallBack>) CallBackManager.getInstance().getStepTargetCallBacks();
                for (ICallBack callBack : callBacks) {
                    callBack.onFailure();
                }
            }
        });
    }

    public static void notifySuccess() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // A listener that throws ends the loop, so later listeners miss onSuccess.
                List<ICallBack> callBacks = (List<ICallBack>) CallBackManager.getInstance().getStepTargetCallBacks();
                for (ICallBack callBack : callBacks) {
                    callBack.onSuccess();
                }
            }
        });
    }
}
