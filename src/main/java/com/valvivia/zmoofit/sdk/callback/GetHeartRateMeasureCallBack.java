/*
 * Reports a heart-rate measurement setting query. notifyResult passes the enabled flag and
 * notifyFail signals failure. Each hands CommonUtil.runOnMainThread a Runnable that calls the
 * matching method on every listener from getHeartRateMeasureCallBacks.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

public class GetHeartRateMeasureCallBack {


    public static void notifyFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : (List<ICallBack>) CallBackManager.getInstance().getHeartRateMeasureCallBacks()) {
                    callBack.onFail();
                }

            }
        });
    }


    /**
     * enabled is not declared final, but it is never reassigned, so the anonymous Runnable can
     * still capture it.
     */
    public static void notifyResult(boolean enabled) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {

                for (ICallBack callBack : (List<ICallBack>) CallBackManager.getInstance().getHeartRateMeasureCallBacks()) {
                    callBack.onResult(enabled);
                }
            }
        });

    }

    public interface ICallBack {
        void onFail();

        void onResult(boolean enabled);
    }
}
