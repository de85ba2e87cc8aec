package com.valvivia.zmoofit.sdk.callback;

import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

/**
 * 体温测量回调
 */

public class BodyTemperatureCallBack {

    /**
     * Start, value and finish are each posted separately through runOnMainThread; the listener
     * list is read when each Runnable runs.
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
     * temperature is forwarded as given; units and range are not checked here.
     */
    public static void notifyBodyTemperature(final float temperature) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                List<BodyTemperatureCallBack.ICallBack> callBacks = CallBackManager.getInstance()
                        .getBodyTemperatureCallBacks();
                for (ICallBack callBack : callBacks) {
                    callBack.onBodyTemperature(temperature);
                }
            }
        });
    }

    /**
     * No onStop exists in this interface; the sequence ends with onFinish.
     */
    public static void notifyFinish() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                List<BodyTemperatureCallBack.ICallBack> callBacks = CallBackManager.getInstance()
                        .getBodyTemperatureCallBacks();
                for (ICallBack callBack : callBacks) {
                    callBack.onFinish();
                }
            }
        });
    }

    /**
     * 体温测量回调接口
     */
    public interface ICallBack {

        void onStart();

        void onBodyTemperature(float bodyTemperature);

        void onFinish();
    }
}
