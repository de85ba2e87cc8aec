/*
 * Hands one raw ECG List to each MultiEcgDataCallBack listener through
 * CommonUtil.postDelayedDefault. The same reference reaches every listener, and the listeners are
 * read when the runnable runs.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

public class MultiEcgDataCallBack {

    public interface ICallBack {
        void onEcgData(List data);
    }

    public static void notifyEcgData(List data) {
        CommonUtil.postDelayedDefault(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : (List<ICallBack>) CallBackManager.getInstance().getMultiEcgDataCallBacks()) {
                    callBack.onEcgData(data);
                }
            }
        });
    }
}
