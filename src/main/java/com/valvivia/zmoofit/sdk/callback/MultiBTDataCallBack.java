/*
 * Hands one raw List to each MultiBTDataCallBack listener through CommonUtil.postDelayedDefault.
 * The same list reference reaches every listener, and the listeners are read when the runnable
 * runs.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

public class MultiBTDataCallBack {

    public interface ICallBack {
        void onBtData(List btDataList);
    }

    public static void notifyBtData(List btDataList) {
        CommonUtil.postDelayedDefault(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : (List<ICallBack>) CallBackManager.getInstance().getMultiBtDataCallBacks()) {
                    callBack.onBtData(btDataList);
                }
            }
        });
    }
}
