/*
 * Declares the success and completion contract that the blood-pressure setting runnables call.
 */
package com.valvivia.zmoofit.sdk.callback;

public class SetBloodPressureCallBack {
    public interface ICallBack {
        void onSuccess();
        void onComplete();
    }
}
