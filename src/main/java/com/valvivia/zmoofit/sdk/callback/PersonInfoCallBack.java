/*
 * Lets the person-info flow tell its registered listeners that the operation succeeded or
 * finished, with no payload in either event.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

/**
 * Dispatches success and completion to the getPersonInfoCallBacks list. Each notify posts one task
 * through CommonUtil.runOnMainThread.
 */
public class PersonInfoCallBack {
    public interface ICallBack {
        void onSuccess();
        void onComplete();
    }

    /**
     * The listener list is fetched inside run, so the listeners that count are those registered
     * when the task runs, not when notifyComplete is called.
     */
    public static void notifyComplete() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                List<ICallBack> callBacks = CallBackManager.getInstance().getPersonInfoCallBacks();
                for (ICallBack callBack : callBacks) {
                    callBack.onComplete();
                }
            }
        };
        CommonUtil.runOnMainThread(runnable);
    }

    /**
     * Mirrors notifyComplete but calls onSuccess; the two are independent, so a caller wanting
     * both events must invoke each.
     */
    public static void notifySuccess() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                List<ICallBack> callBacks = CallBackManager.getInstance().getPersonInfoCallBacks();
                for (ICallBack callBack : callBacks) {
                    callBack.onSuccess();
                }
            }
        };
        CommonUtil.runOnMainThread(runnable);
    }
}
