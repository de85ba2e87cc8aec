package com.valvivia.zmoofit.sdk.callback;

/**
 * 呼吸灯监测回调
 */

public class BreathingLightCallBack {

    /**
     * 呼吸灯监测回调接口
     */
    public interface ICallBack {

        /**
         * Dispatched by BreathingLightSuccessNotifier and BreathingLightFinishNotifier through
         * getBreathingLightCallBacks.
         */
        void onSuccess();

        void onFinish();
    }
}
