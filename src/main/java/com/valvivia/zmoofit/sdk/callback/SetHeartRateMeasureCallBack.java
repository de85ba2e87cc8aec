package com.valvivia.zmoofit.sdk.callback;

import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

/**
 * Success and completion go to the getHandlerCallBacks list, each through its own
 * CommonUtil.runOnMainThread task.
 */
public class SetHeartRateMeasureCallBack {
    public interface ICallBack {
        void onSuccess();
        void onComplete();
    }

    public static void notifyComplete() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The list is read when the task runs, and an empty list means nothing is called.
                List<ICallBack> handlerCallBacks = CallBackManager.getInstance().getHandlerCallBacks();
                for (ICallBack handlerCallBack : handlerCallBacks) {
                    handlerCallBack.onComplete();
                }
            }
        };
        CommonUtil.runOnMainThread(runnable);
    }

    public static void notifySuccess() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                List<ICallBack> handlerCallBacks = CallBackManager.getInstance().getHandlerCallBacks();
                for (ICallBack handlerCallBack : handlerCallBacks) {
                    handlerCallBack.onSuccess();
                }
            }
        };
        CommonUtil.runOnMainThread(runnable);
    }
}
