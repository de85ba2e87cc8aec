/*
 * Reports the outcome of a find-phone request. notifyFail and notifySuccess each hand
 * CommonUtil.runOnMainThread a Runnable, which calls onFail or onSuccess on every listener from
 * CallBackManager.getFindPhoneCallBacks.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

public class FindPhoneCallBack {

    public static void notifyFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : (List<ICallBack>) CallBackManager.getInstance().getFindPhoneCallBacks()) {
                    callBack.onFail();
                }

            }
        });
    }

    public static void notifySuccess() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Listeners are looked up when the Runnable runs, so those notified are the ones
                // in the list at that moment, not at the notifySuccess call.
                for (ICallBack callBack : (List<ICallBack>) CallBackManager.getInstance().getFindPhoneCallBacks()) {
                    callBack.onSuccess();
                }
            }
        });

    }

    public interface ICallBack {
        void onFail();

        void onSuccess();
    }
}
