/*
 * Declares the two-outcome listener that the smart message state runnables call.
 */
package com.valvivia.zmoofit.sdk.callback;

public class SetSmartMsgStateCallBack {

    public interface ICallBack {
        void onSuccess();

        void onFailure();
    }

}
