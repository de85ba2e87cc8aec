/*
 * Drives an ECG measurement sequence for the getEcgCallBacks listeners. notifyStart sends onStart,
 * notifyResult sends one int sample as onSuccess, and notifyComplete sends onFailure. Each method
 * posts its own Runnable through CommonUtil.runOnMainThread, which fetches the list when it runs.
 * The class stores nothing, so a stream of samples is simply a series of notifyResult calls, one
 * Runnable each.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

/**
 * 心电测量回调
 */

public class EcgCallBack {

    /**
     * Sends no value; onStart only marks the beginning for listeners that collect the later
     * onSuccess samples.
     */
    public static void notifyStart() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                List<EcgCallBack.ICallBack> callBacks = CallBackManager.getInstance()
                        .getEcgCallBacks();
                for (ICallBack callBack : callBacks) {
                    callBack.onStart();
                }
            }
        });
    }

    /**
     * Each call delivers one value; ecgValue is passed unchanged to every listener.
     */
    public static void notifyResult(final int ecgValue) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                List<EcgCallBack.ICallBack> callBacks = CallBackManager.getInstance()
                        .getEcgCallBacks();
                for (ICallBack callBack : callBacks) {
                    callBack.onSuccess(ecgValue);
                }
            }
        });
    }

    /**
     * Posted like the other methods, with no check that notifyStart came first.
     */
    public static void notifyComplete() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                List<EcgCallBack.ICallBack> callBacks = CallBackManager.getInstance()
                        .getEcgCallBacks();
                for (ICallBack callBack : callBacks) {
                    callBack.onFailure();
                }
            }
        });
    }

    /**
     * 心电测量回调接口
     */
    public interface ICallBack {

        void onStart();

        void onSuccess(int ecgValue);

        /**
         * No onStop here; the sequence ends with onFailure.
         */
        void onFailure();
    }
}
