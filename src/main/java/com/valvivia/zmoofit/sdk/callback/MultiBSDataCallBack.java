/*
 * Hands one raw List to each MultiBSDataCallBack listener through CommonUtil.postDelayedDefault.
 * Nothing here checks for an empty or null list, so it is passed on unchanged.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

public class MultiBSDataCallBack {

    public interface ICallBack {
        void onBsData(List bsDataList);
    }

    public static void notifyBsData(List bsDataList) {
        CommonUtil.postDelayedDefault(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : (List<ICallBack>) CallBackManager.getInstance().getMultiBsDataCallBacks()) {
                    callBack.onBsData(bsDataList);
                }
            }
        });
    }
}
