/*
 * Declares the success and completion contract that the blood-oxygen setting runnables call.
 */
package com.valvivia.zmoofit.sdk.callback;

public class SetBloodOxygenCallBack {
    public interface ICallBack {
        void onSuccess();
        void onComplete();
    }
}
