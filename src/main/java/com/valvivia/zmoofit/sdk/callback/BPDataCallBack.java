/*
 * Forwards a BPData object to every getBpDataCallBacks listener, from a Runnable passed to
 * CommonUtil.postDelayedDefault.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.veldetra.sdk.bean.BPData;
import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

/**
 * 血压数据回调
 */

public class BPDataCallBack {

    public static void notifyBpData(final BPData bpData) {
        CommonUtil.postDelayedDefault(new Runnable() {
            @Override
            public void run() {
                // The list is fetched when the Runnable runs, not when notifyBpData is called, so
                // listeners added in between also receive this reading.
                List<BPDataCallBack.ICallBack> callBacks = CallBackManager.getInstance()
                        .getBpDataCallBacks();
                for (ICallBack callBack : callBacks) {
                    callBack.onBpData(bpData);
                }
            }
        });
    }

    /**
     * 血压数据回调
     */
    public interface ICallBack {

        void onBpData(BPData bpData);
    }
}
