/*
 * Hands one raw List to each MultiHrDataCallBack listener through CommonUtil.postDelayedDefault.
 * Nothing here checks for an empty or null list, so it is passed on unchanged.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

public class MultiHrDataCallBack {

    public interface ICallBack {
        void onMultiHrData(List dataList);
    }

    public static void notifyMultiHrData(List dataList) {
        CommonUtil.postDelayedDefault(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : (List<ICallBack>) CallBackManager.getInstance().getMultiHrDataCallBacks()) {
                    callBack.onMultiHrData(dataList);
                }
            }
        });
    }
}
