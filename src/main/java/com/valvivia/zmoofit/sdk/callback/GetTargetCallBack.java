/*
 * Sends target values and target events to each GetTargetCallBack listener. Each notify method
 * captures its argument and hands a loop to CommonUtil.runOnMainThread. The loop reads the
 * listener list from CallBackManager only when it runs.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

public class GetTargetCallBack {

    public interface ICallBack {
        void onTargetValue(int value);

        void onTargetEvent();
    }

    public static void notifyTargetValue(int value) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // A listener that throws here ends the loop, so the listeners after it miss this
                // value.
                for (ICallBack callBack : (List<ICallBack>) CallBackManager.getInstance().getTargetCallBacks()) {
                    callBack.onTargetValue(value);
                }
            }
        });
    }
    public static void notifyTargetListeners() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : (List<ICallBack>) CallBackManager.getInstance().getTargetCallBacks()) {
                    callBack.onTargetEvent();
                }
            }
        });
    }
}
