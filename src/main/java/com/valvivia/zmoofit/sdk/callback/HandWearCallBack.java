/*
 * Listener contract. HandWearSuccessRunnable and HandWearEventRunnable each call one of its
 * methods.
 */
package com.valvivia.zmoofit.sdk.callback;

public class HandWearCallBack {

    public interface ICallBack {
        void onSuccess();

        void onHandWearEvent();
    }

}
