/*
 * Posts success to LowBatterRemind listeners by handing SetLowBatterRemindSuccessRunnable to
 * CommonUtil.runOnMainThread.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.valvivia.zmoofit.util.CommonUtil;

public class SetLowBatterRemindCallBack {
    public interface ICallBack {
        void onSuccess();
        void onComplete();
    }

    /**
     * Each call posts a new runnable instance.
     */
    public static void notifySuccess() {
        CommonUtil.runOnMainThread(new SetLowBatterRemindSuccessRunnable());
    }
}
