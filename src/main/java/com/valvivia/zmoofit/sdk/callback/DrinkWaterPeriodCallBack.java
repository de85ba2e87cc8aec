/*
 * Tells the getDrinkWaterPeriodCallBacks listeners whether a drink water period setting succeeded.
 * notifySuccess posts onSuccess and notifyFail posts onFail, each through a separate Runnable
 * handed to CommonUtil.runOnMainThread.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

/**
 * 喝水提醒回调
 */

public class DrinkWaterPeriodCallBack {

    /**
     * Results go to the getDrinkWaterPeriodCallBacks list; a listener must be registered there to
     * receive them.
     */
    public static void notifySuccess() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The list is read when the Runnable runs rather than at notify time, so the
                // listeners reached are the ones registered at that moment.
                List<DrinkWaterPeriodCallBack.ICallBack> callBacks
                        = CallBackManager.getInstance().getDrinkWaterPeriodCallBacks();
                for (ICallBack callBack : callBacks) {
                    callBack.onSuccess();
                }
            }
        });
    }

    public static void notifyFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                List<DrinkWaterPeriodCallBack.ICallBack> callBacks
                        = CallBackManager.getInstance().getDrinkWaterPeriodCallBacks();
                for (ICallBack callBack : callBacks) {
                    // No error detail is passed to the listener.
                    callBack.onFail();
                }
            }
        });
    }

    /**
     * 喝水提醒回调接口
     */
    public interface ICallBack {

        void onSuccess();

        void onFail();
    }
}
