/*
 * Sends a measurement sequence to the getBloodSugarCallBacks listeners. notifyStart gives onStart,
 * notifyResult gives onValueReceived with the float reading, and notifyComplete gives
 * onMeasureStop. Each call posts a separate Runnable through CommonUtil.runOnMainThread, and the
 * list is looked up when that Runnable runs.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

/**
 * 血糖测量回调
 */

public class BloodSugarCallBack {

    public static void notifyStart() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                List<BloodSugarCallBack.ICallBack> callBacks = CallBackManager.getInstance()
                        .getBloodSugarCallBacks();
                for (ICallBack callBack : callBacks) {
                    callBack.onStart();
                }
            }
        });
    }

    /**
     * The float is passed on unchanged. No rounding or unit conversion happens here, and NaN or
     * negative values reach listeners as given.
     */
    public static void notifyResult(final float bloodSugar) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                List<BloodSugarCallBack.ICallBack> callBacks = CallBackManager.getInstance()
                        .getBloodSugarCallBacks();
                for (ICallBack callBack : callBacks) {
                    callBack.onValueReceived(bloodSugar);
                }
            }
        });
    }

    /**
     * Ends the sequence with onMeasureStop; this interface has no separate failure callback.
     */
    public static void notifyComplete() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                List<BloodSugarCallBack.ICallBack> callBacks = CallBackManager.getInstance()
                        .getBloodSugarCallBacks();
                for (ICallBack callBack : callBacks) {
                    callBack.onMeasureStop();
                }
            }
        });
    }

    /**
     * 血糖测量回调接口
     */
    public interface ICallBack {

        void onStart();

        void onValueReceived(float bloodSugar);

        void onMeasureStop();
    }
}
