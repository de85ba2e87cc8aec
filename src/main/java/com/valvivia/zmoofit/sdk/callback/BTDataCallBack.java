/*
 * Delivers a BTData object to the getBtDataCallBacks listeners through a Runnable posted with
 * CommonUtil.postDelayedDefault.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.veldetra.sdk.bean.BTData;
import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

/**
 * 体温数据回调
 */
public class BTDataCallBack {

    public static void notifyBtData(final BTData btData) {
        CommonUtil.postDelayedDefault(new Runnable() {
            @Override
            public void run() {
                List<BTDataCallBack.ICallBack> callBacks = CallBackManager.getInstance().getBtDataCallBacks();
                for (ICallBack callBack : callBacks) {
                    // btData is final so the anonymous Runnable can capture it, and each listener
                    // receives that same reference.
                    callBack.onBtData(btData);
                }
            }
        });
    }

    /**
     * 体温数据回调
     */
    public interface ICallBack {

        void onBtData(BTData data);
    }
}
