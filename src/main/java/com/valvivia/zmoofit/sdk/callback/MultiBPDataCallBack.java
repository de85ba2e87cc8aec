/*
 * Hands one raw List to each MultiBPDataCallBack listener through CommonUtil.postDelayedDefault.
 * The same list reference reaches every listener, and the listeners are read when the runnable
 * runs.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

public class MultiBPDataCallBack {

    public interface ICallBack {
        void onBpData(List bpDataList);
    }

    public static void notifyBpData(List bpDataList) {
        CommonUtil.postDelayedDefault(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : (List<ICallBack>) CallBackManager.getInstance().getMultiBpDataCallBacks()) {
                    callBack.onBpData(bpDataList);
                }
            }
        });
    }
}
