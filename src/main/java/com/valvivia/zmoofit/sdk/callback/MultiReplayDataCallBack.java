/*
 * Posts a single QuickReplyData object to each MultiReplayDataCallBack listener through
 * CommonUtil.postDelayedDefault. The listeners are read from CallBackManager when the runnable
 * runs, and all of them share the reference.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.veldetra.sdk.bean.QuickReplyData;
import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

public class MultiReplayDataCallBack {

    public interface ICallBack {
        void onReplyData(QuickReplyData data);
    }

    public static void notifyReplyData(QuickReplyData data) {
        CommonUtil.postDelayedDefault(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : (List<ICallBack>) CallBackManager.getInstance().getMultiReplayDataCallBacks()) {
                    callBack.onReplyData(data);
                }
            }
        });
    }
}
