/*
 * Reports a data sync's start, progress and finish to the listeners in CallBackManager's sync data
 * list. Each notify method passes a lambda to CommonUtil.runOnMainThread, which loops over the
 * list and calls one method on each listener. The three methods share that one list, so a listener
 * registered there receives all three kinds of event.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

public class SyncDataCallBack {

    public interface ICallBack {

        void onStart();

        void onFinish();

        /**
         * Receives the int handed to notifyProgress, unchanged.
         */
        void onProgress(int percent);

    }

    /**
     * All three notifies post to the main thread and read getSyncDataCallBacks only when the
     * runnable runs.
     */
    public static void notifyStart() {
        CommonUtil.runOnMainThread(() -> {
            List<ICallBack> callBacks = (List<ICallBack>) CallBackManager.getInstance().getSyncDataCallBacks();
            for (ICallBack callBack : callBacks) {
                callBack.onStart();
            }
        });
    }

    /**
     * Like notifyStart, an empty list or a throwing listener means some listeners never hear of
     * the finish.
     */
    public static void notifyFinish() {
        CommonUtil.runOnMainThread(() -> {
            List<ICallBack> callBacks = (List<ICallBack>) CallBackManager.getInstance().getSyncDataCallBacks();
            for (ICallBack callBack : callBacks) {
                callBack.onFinish();
            }
        });
    }

    /**
     * The value is forwarded as given, with no clamping here: notifyProgress(150) reaches
     * onProgress as 150, and -1 arrives as -1.
     */
    public static void notifyProgress(int progress) {
        CommonUtil.runOnMainThread(() -> {
            List<ICallBack> callBacks = (List<ICallBack>) CallBackManager.getInstance().getSyncDataCallBacks();
            for (ICallBack callBack : callBacks) {
                callBack.onProgress(progress);
            }
        });
    }

}
