/*
 * Declares the two-outcome listener used by the show style runnables.
 */
package com.valvivia.zmoofit.sdk.callback;

public class ShowStyleCallBack {

    public interface ICallBack {
        void onSuccess();

        void onFailure();
    }

}
