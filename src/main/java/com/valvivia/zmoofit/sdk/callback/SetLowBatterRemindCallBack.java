package com.valvivia.zmoofit.sdk.callback;

/**
 * Listener notified by SetLowBatterRemindSuccessRunnable and SetLowBatterRemindCompleteRunnable.
 */
public class SetLowBatterRemindCallBack {
    public interface ICallBack {
        void onSuccess();
        void onComplete();
    }
}
