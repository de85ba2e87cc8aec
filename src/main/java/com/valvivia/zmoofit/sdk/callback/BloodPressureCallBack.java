/*
 * Drives a measurement sequence for the getBloodPressureCallBacks listeners. notifyStart sends
 * onStart, notifyResult sends systolic and diastolic through onSuccess, and notifyComplete sends
 * onFailure. BloodPressureStopNotifier delivers onStop to the same list. Each notify method posts
 * its own Runnable through CommonUtil.runOnMainThread.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

/**
 * 血压测量回调
 */

public class BloodPressureCallBack {

    public static void notifyStart() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                List<ICallBack> callBacks = CallBackManager.getInstance().getBloodPressureCallBacks();
                for (ICallBack callBack : callBacks) {
                    callBack.onStart();
                }
            }
        });
    }

    /**
     * The values are forwarded unchanged, systolic first and diastolic second. Nothing checks that
     * systolic exceeds diastolic or that either value is positive.
     */
    public static void notifyResult(final int systolic, final int diastolic) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                List<ICallBack> callBacks = CallBackManager.getInstance().getBloodPressureCallBacks();
                for (ICallBack callBack : callBacks) {
                    callBack.onSuccess(systolic, diastolic);
                }
            }
        });
    }

    public static void notifyComplete() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                List<ICallBack> callBacks = CallBackManager.getInstance().getBloodPressureCallBacks();
                for (ICallBack callBack : callBacks) {
                    callBack.onFailure();
                }
            }
        });
    }

    /**
     * 血压测量回调接口
     */
    public interface ICallBack {

        void onStart();

        void onSuccess(int systolic, int diastolic);

        void onStop();

        void onFailure();
    }
}
