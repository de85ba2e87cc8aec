/*
 * Reports the result of an unbind request to listeners in CallBackManager's unbind device list.
 * Both notify methods hand a Runnable to CommonUtil.runOnMainThread; the loop inside calls one
 * outcome method on each listener. Because both read the same list, every registered listener can
 * receive either result.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

public class UnBindDeviceCallBack {

    public interface ICallBack {
        void onSuccess();

        void onFailure();
    }

    /**
     * Runs on the main thread. Listeners come from getUnBindDeviceCallBacks, which is read when the
     * runnable runs, not when notify is called.
     */
    public static void notifySuccess() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Unchecked cast of the stored list; an empty list leaves the success unreported.
                List<UnBindDeviceCallBack.ICallBack> callBacks = (List<UnBindDeviceCallBack.ICallBack>) CallBackManager.getInstance().getUnBindDeviceCallBacks();
                // Listeners are called in list order; one that throws stops the loop, so the rest
                // miss onSuccess.
                for (UnBindDeviceCallBack.ICallBack callBack : callBacks) {
                    callBack.onSuccess();
                }
            }
        });
    }

    /**
     * The runnable is built fresh on each call, so repeated failures post repeated runnables.
     */
    public static void notifyFailure() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Same list as notifySuccess, fetched at run time.
                List<UnBindDeviceCallBack.ICallBack> callBacks = (List<UnBindDeviceCallBack.ICallBack>) CallBackManager.getInstance().getUnBindDeviceCallBacks();
                for (UnBindDeviceCallBack.ICallBack callBack : callBacks) {
                    callBack.onFailure();
                }
            }
        });
    }

}
