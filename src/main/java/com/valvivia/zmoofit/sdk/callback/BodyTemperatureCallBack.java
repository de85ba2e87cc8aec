/*
 * Runs a temperature measurement sequence for the getBodyTemperatureCallBacks listeners: onStart,
 * then any number of onValueReceived calls with the float reading, then onMeasureStop. Each notify
 * method posts its own Runnable through CommonUtil.runOnMainThread, and that Runnable reads the
 * list when it runs. The class keeps no state, so listeners see events in whatever order callers
 * invoke these methods.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

/**
 * 体温测量回调
 */

public class BodyTemperatureCallBack {

    /**
     * Sends no value; listeners learn only that a measurement began.
     */
    public static void notifyStart() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                List<BodyTemperatureCallBack.ICallBack> callBacks = CallBackManager.getInstance()
                        .getBodyTemperatureCallBacks();
                for (ICallBack callBack : callBacks) {
                    callBack.onStart();
                }
            }
        });
    }

    /**
     * The temperature float is forwarded unchanged with no range check; for example, 36.5f arrives
     * as 36.5f.
     */
    public static void notifyResult(final float temperature) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                List<BodyTemperatureCallBack.ICallBack> callBacks = CallBackManager.getInstance()
                        .getBodyTemperatureCallBacks();
                for (ICallBack callBack : callBacks) {
                    callBack.onValueReceived(temperature);
                }
            }
        });
    }

    /**
     * No onStop exists in this interface; the sequence ends with onMeasureStop.
     */
    public static void notifyComplete() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                List<BodyTemperatureCallBack.ICallBack> callBacks = CallBackManager.getInstance()
                        .getBodyTemperatureCallBacks();
                for (ICallBack callBack : callBacks) {
                    callBack.onMeasureStop();
                }
            }
        });
    }

    /**
     * 体温测量回调接口
     */
    public interface ICallBack {

        void onStart();

        void onValueReceived(float bodyTemperature);

        void onMeasureStop();
    }
}
