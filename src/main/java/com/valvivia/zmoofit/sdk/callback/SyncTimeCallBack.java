/*
 * Reports the outcome of a time sync to listeners in CallBackManager's sync time list. Each notify
 * method wraps a loop in a Runnable and hands it to CommonUtil.runOnMainThread, so the caller does
 * not run listener code directly.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

public class SyncTimeCallBack {

    public interface ICallBack {
        void onSuccess();

        void onFailure();
    }

    /**
     * Posted to the main thread; the getSyncTimeCallBacks list is read when the runnable
     * runs.
     */
    public static void notifySuccess() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Unchecked cast of the stored list; a listener that throws ends the loop, and
                // later ones miss the call.
                List<ICallBack> callBacks = (List<ICallBack>) CallBackManager.getInstance().getSyncTimeCallBacks();
                for (ICallBack callBack : callBacks) {
                    callBack.onSuccess();
                }
            }
        });
    }

    /**
     * Shares the list with notifySuccess, so each registered listener can receive either outcome.
     */
    public static void notifyFailure() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // An empty list means the failure goes unreported.
                List<ICallBack> callBacks = (List<ICallBack>) CallBackManager.getInstance().getSyncTimeCallBacks();
                for (ICallBack callBack : callBacks) {
                    callBack.onFailure();
                }
            }
        });
    }

}
