/*
 * Listener contract. RemindSuccessRunnable and RemindEventRunnable each invoke one of its methods.
 */
package com.valvivia.zmoofit.sdk.callback;

public class HeartRateRemindCallBack {

    public interface ICallBack {
        void onSuccess();

        void onRemindEvent();
    }
}
