/*
 * Reports a quick-view setting query. notifyResult passes the enabled flag and notifyFail signals
 * failure. Each hands CommonUtil.runOnMainThread a Runnable that calls onResult or onFail on every
 * listener from getQuickViewCallBacks.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

public class GetQuickViewCallBack {
    public static void notifyFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : (List<ICallBack>) CallBackManager.getInstance().getQuickViewCallBacks()) {
                    callBack.onFail();
                }
            }
        });
    }


    public static void notifyResult(final boolean enabled) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // An exception thrown by a listener ends this loop, so later listeners do not
                // receive the result.
                for (ICallBack callBack : (List<ICallBack>) CallBackManager.getInstance().getQuickViewCallBacks()) {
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
