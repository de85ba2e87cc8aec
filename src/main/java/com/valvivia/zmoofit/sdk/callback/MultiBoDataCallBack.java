/*
 * Hands one raw List to each MultiBoDataCallBack listener through CommonUtil.postDelayedDefault.
 * Nothing here checks for an empty or null list, so it is passed on unchanged.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

public class MultiBoDataCallBack {

    public interface ICallBack {
        void onBoData(List boDataList);
    }

    public static void notifyBoData(List boDataList) {
        CommonUtil.postDelayedDefault(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : (List<ICallBack>) CallBackManager.getInstance().getMultiBoDataCallBacks()) {
                    callBack.onBoData(boDataList);
                }
            }
        });
    }
}
