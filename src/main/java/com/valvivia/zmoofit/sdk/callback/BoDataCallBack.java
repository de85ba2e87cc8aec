/*
 * Forwards a BoData object to each getBoDataCallBacks listener, inside a Runnable given to
 * CommonUtil.postDelayedDefault.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.veldetra.sdk.bean.BoData;
import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

/**
 * 血氧数据回调
 */

public class BoDataCallBack {

    public static void notifyBoData(final BoData boData) {
        CommonUtil.postDelayedDefault(new Runnable() {
            @Override
            public void run() {
                List<BoDataCallBack.ICallBack> callBacks = CallBackManager.getInstance().getBoDataCallBacks();
                for (ICallBack callBack : callBacks) {
                    // All listeners share one boData reference, and a null is passed through as is
                    // because nothing here checks it.
                    callBack.onBoData(boData);
                }
            }
        });
    }

    /**
     * 血氧数据回调
     */
    public interface ICallBack {

        void onBoData(BoData boData);
    }
}
