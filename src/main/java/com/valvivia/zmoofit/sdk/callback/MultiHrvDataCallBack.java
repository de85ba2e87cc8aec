/*
 * Posts a list of HRV records to each MultiHrvDataCallBack listener through
 * CommonUtil.postDelayedDefault. notifyMultiHrvData takes a raw List and passes it unchecked to
 * List<HRVData>, so the element types are not verified here.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.veldetra.sdk.bean.HRVData;
import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

public class MultiHrvDataCallBack {

    public interface ICallBack {
        void onMultiHrvData(List<HRVData> hrvDataList);
    }

    public static void notifyMultiHrvData(List hrvDataList) {
        CommonUtil.postDelayedDefault(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : (List<ICallBack>) CallBackManager.getInstance().getMultiHrvDataCallBacks()) {
                    callBack.onMultiHrvData(hrvDataList);
                }
            }
        });
    }
}
