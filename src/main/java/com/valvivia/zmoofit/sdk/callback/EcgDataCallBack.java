/*
 * Hands an ECGData object to every getEcgDataCallBacks listener from a Runnable posted through
 * CommonUtil.postDelayedDefault.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.veldetra.sdk.bean.ECGData;
import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

/**
 * 心电数据回调
 */

public class EcgDataCallBack {

    public static void notifyEcgData(final ECGData ecgData) {
        CommonUtil.postDelayedDefault(new Runnable() {
            @Override
            public void run() {
                // The list is looked up when the Runnable runs, so listeners added after
                // notifyEcgData but before then still get this data.
                List<EcgDataCallBack.ICallBack> callBacks = CallBackManager.getInstance()
                        .getEcgDataCallBacks();
                for (ICallBack callBack : callBacks) {
                    callBack.onEcgData(ecgData);
                }
            }
        });
    }

    /**
     * 心电数据回调接口
     */
    public interface ICallBack {

        void onEcgData(ECGData ecgData);
    }
}
