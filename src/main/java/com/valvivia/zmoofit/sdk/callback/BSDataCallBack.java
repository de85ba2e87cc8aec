/*
 * Forwards a BSData object to each listener in getBsDataCallBacks, from a Runnable passed to
 * CommonUtil.postDelayedDefault.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.veldetra.sdk.bean.BSData;
import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

/**
 * 血糖数据回调
 */

public class BSDataCallBack {

    public static void notifyBsData(final BSData bsData) {
        CommonUtil.postDelayedDefault(new Runnable() {
            @Override
            public void run() {
                List<BSDataCallBack.ICallBack> callBacks = CallBackManager.getInstance()
                        .getBsDataCallBacks();
                for (ICallBack callBack : callBacks) {
                    // All listeners share one bsData reference, so a change that one listener
                    // makes is seen by the listeners after it.
                    callBack.onBsData(bsData);
                }
            }
        });
    }

    /**
     * 血糖数据回调
     */
    public interface ICallBack {

        void onBsData(BSData bsData);
    }
}
