/*
 * Declares the two-outcome listener used by the today weather runnables.
 */
package com.valvivia.zmoofit.sdk.callback;

public class TodayWeatherCallBack {

    public interface ICallBack {
        void onSuccess();

        void onFailure();
    }
}
