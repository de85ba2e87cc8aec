/*
 * Hands one HRVData object to each HrvDataCallBack listener by posting a loop through
 * CommonUtil.postDelayedDefault. All listeners share that same reference.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.veldetra.sdk.bean.HRVData;
import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

public class HrvDataCallBack {

    public interface ICallBack {
        void onHrvData(HRVData data);
    }

    public static void notifyHrvData(HRVData data) {
        CommonUtil.postDelayedDefault(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : (List<ICallBack>) CallBackManager.getInstance().getHrvDataCallBacks()) {
                    callBack.onHrvData(data);
                }
            }
        });
    }
}
