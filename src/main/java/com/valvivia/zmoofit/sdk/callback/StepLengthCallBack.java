package com.valvivia.zmoofit.sdk.callback;

/**
 * Outcome listeners are kept in getStepLengthCallBacks, which both step length runnables read.
 */
public class StepLengthCallBack {

    public interface ICallBack {
        void onSuccess();

        void onFailure();
    }

}
