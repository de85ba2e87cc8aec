/*
 * Posts HRV events and float HRV values to each HRVCallBack listener through lambdas given to
 * CommonUtil.runOnMainThread. The float is fixed when notify is called, but the listener list is
 * read from CallBackManager only when the lambda runs.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

public class HRVCallBack {

    public interface ICallBack {
        void onHrvValue(float value);

        void onHrvEvent();
    }

    public static void notifyHrvEvent() {
        CommonUtil.runOnMainThread(() -> {
            for (ICallBack callBack : (List<ICallBack>) CallBackManager.getInstance().getHrvCallBacks()) {
                callBack.onHrvEvent();
            }
        });
    }

    public static void notifyHrvValue(float value) {
        CommonUtil.runOnMainThread(() -> {
            for (ICallBack callBack : (List<ICallBack>) CallBackManager.getInstance().getHrvCallBacks()) {
                callBack.onHrvValue(value);
            }
        });
    }
}
