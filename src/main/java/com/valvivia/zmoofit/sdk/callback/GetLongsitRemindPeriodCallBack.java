package com.valvivia.zmoofit.sdk.callback;

import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

public class GetLongsitRemindPeriodCallBack {
    /**
     * startTime, endTime and interval are passed in that same order to every listener from
     * getReadyCallBacks.
     */
    public static void notifyPeriod(final int startTime, final int endTime, final int interval) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : (List<ICallBack>) CallBackManager.getInstance().getReadyCallBacks()) {
                    callBack.onPeriod(startTime, endTime, interval);

                }
            }
        });

    }

    public interface ICallBack {
        void onFail();

        void onPeriod(int startTime, int endTime, int interval);
    }
}
