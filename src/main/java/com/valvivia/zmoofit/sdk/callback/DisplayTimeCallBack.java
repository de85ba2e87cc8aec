package com.valvivia.zmoofit.sdk.callback;

import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

/**
 * 灭屏时间回调
 */

public class DisplayTimeCallBack {

    /**
     * displayTime is forwarded unchanged. onFail is not sent here; DisplayTimeFinishNotifier
     * delivers it to the same list.
     */
    public static void notifyDisplayTime(final int displayTime) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                List<DisplayTimeCallBack.ICallBack> callBacks = CallBackManager.getInstance()
                        .getDisplayTimeCallBacks();
                for (ICallBack callBack : callBacks) {
                    callBack.onDisplayTime(displayTime);
                }
            }
        });
    }

    /**
     * 灭屏时间回调接口
     */
    public interface ICallBack {

        void onDisplayTime(int displayTime);

        void onFail();
    }
}
