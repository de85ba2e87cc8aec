/*
 * Passes one WorldClock object to each GetWorldClockCallBack listener through
 * CommonUtil.runOnMainThread. The list is read from CallBackManager when the loop runs.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.veldetra.sdk.bean.WorldClock;
import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

public class GetWorldClockCallBack {

    public interface ICallBack {
        void onWorldClock(WorldClock worldClock);
    }

    public static void notifyWorldClock(WorldClock worldClock) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : (List<ICallBack>) CallBackManager.getInstance().getWorldClockCallBacks()) {
                    // All listeners get the same reference, so changes one listener makes are seen
                    // by the later ones.
                    callBack.onWorldClock(worldClock);
                }
            }
        });
    }
}
