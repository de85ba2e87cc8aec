/*
 * Declares the success and completion listener contract that the PhysiologcalPeriod runnables
 * call.
 */
package com.valvivia.zmoofit.sdk.callback;

public class PhysiologcalPeriodCallBack {
    public interface ICallBack {
        void onSuccess();
        void onComplete();
    }
}
