/*
 * Declares the listener that receives either a reported version number or a failure.
 */
package com.valvivia.zmoofit.sdk.callback;

public class SetSmartWatchVersionCallBack {

    public interface ICallBack {

        void onVersion(int version);

        void onFailure();
    }
}
