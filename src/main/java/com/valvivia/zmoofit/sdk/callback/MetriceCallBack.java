/*
 * Posts a Metrice int to each MetriceCallBack listener through CommonUtil.runOnMainThread, with
 * listeners read from CallBackManager at run time. MetriceEventRunnable fires onMetriceEvent on
 * its own.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

public class MetriceCallBack {

    public interface ICallBack {
        void onMetriceValue(int value);

        void onMetriceEvent();
    }

    public static void notifyMetrice(int value) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : (List<ICallBack>) CallBackManager.getInstance().getMetriceCallBacks()) {
                    callBack.onMetriceValue(value);
                }
            }
        });
    }
}
