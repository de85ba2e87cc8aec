package com.valvivia.zmoofit.sdk.callback;

import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

public class GetLongsitRemindOffCallBack {
    /**
     * off is captured at call time and passed to each listener from getLongsitRemindOffCallBacks
     * on the main thread.
     */
    public static void notifyOff(final boolean off) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : (List<ICallBack>) CallBackManager.getInstance().getLongsitRemindOffCallBacks()) {
                    callBack.onOff(off);
                }
            }
        });
    }

    public interface ICallBack {
        void onFail();

        void onOff(boolean off);
    }
}
