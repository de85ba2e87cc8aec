/*
 * Holds a TimerTask that, when its Timer fires, passes a wrapper around its task field to
 * CommonUtil.runOnMainThread, so task must be set before the timer fires.
 */
package com.valvivia.zmoofit.sdk.timer;

import com.valvivia.zmoofit.util.CommonUtil;

import java.util.TimerTask;

public class CommonTimeoutTask implements ICommonTimeoutTask {

    static class MainThreadTimerTask extends TimerTask {
        public Runnable task;

        @Override
        public void run() {
            CommonUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    task.run();
                }
            });
        }
    }
}
