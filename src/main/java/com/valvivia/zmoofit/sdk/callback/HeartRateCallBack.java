/*
 * Broadcasts heart-rate start, value and event notices to each HeartRateCallBack listener. Each
 * static notify method wraps a loop in a Runnable and passes it to CommonUtil.runOnMainThread.
 * Delivery happens when that runnable executes, and it uses whatever listener list CallBackManager
 * returns at that moment.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

public class HeartRateCallBack {

    public interface ICallBack {
        void onHeartRateValue(int heartRate);

        void onStart();

        void onHeartRateEvent();
    }

    public static void notifyHeartRateEvent() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : (List<ICallBack>) CallBackManager.getInstance().getHeartRateCallBacks()) {
                    callBack.onHeartRateEvent();
                }
            }
        });
    }

    public static void notifyHeartRateStart() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : (List<ICallBack>) CallBackManager.getInstance().getHeartRateCallBacks()) {
                    callBack.onStart();
                }
            }
        });
    }

    public static void notifyHeartRateValue(int value) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : (List<ICallBack>) CallBackManager.getInstance().getHeartRateCallBacks()) {
                    // The int is captured at notify time. Two quick calls, such as 72 and then 75,
                    // each post their own runnable carrying their own value.
                    callBack.onHeartRateValue(value);
                }
            }
        });
    }
}
