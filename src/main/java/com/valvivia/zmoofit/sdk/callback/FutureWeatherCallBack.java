package com.valvivia.zmoofit.sdk.callback;

public class FutureWeatherCallBack {
    /**
     * FutureWeatherCallBack$1 calls onSuccess and FutureWeatherCallBack$2 calls onFail.
     */
    public interface ICallBack {
        void onFail();

        void onSuccess();
    }



}
