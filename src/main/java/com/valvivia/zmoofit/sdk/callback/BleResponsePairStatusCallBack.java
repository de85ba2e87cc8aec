/*
 * Passes a pairing flag to every getBleResponsePairStatusCallBacks listener, from a Runnable given
 * to CommonUtil.runOnMainThread.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

/**
 * 蓝牙配对状态回调
 */

public class BleResponsePairStatusCallBack {

    public static void notifyPairStatus(final boolean pair) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                List<BleResponsePairStatusCallBack.ICallBack> callBacks = CallBackManager.getInstance()
                        .getBleResponsePairStatusCallBacks();
                for (ICallBack callBack : callBacks) {
                    // pair is captured when notifyPairStatus is called, while the listener list is
                    // read only when the Runnable runs.
                    callBack.onPairStatus(pair);
                }
            }
        });
    }

    /**
     * 蓝牙配对状态回调
     */
    public interface ICallBack {

        void onPairStatus(boolean pair);
    }
}
