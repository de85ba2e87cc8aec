/*
 * Timeout callback for the sleep slot of a SyncDataTimeOut: a non-negative sleep id makes the main
 * thread log it, run the stored task and reset the id to -1.
 */
package com.valvivia.zmoofit.sdk.connect;

import com.valvivia.zmoofit.util.CommonUtil;
import com.valvivia.zmoofit.util.LogUtil;

/**
 * description: 睡眠数据任务超时任务
 */
class SleepTaskTimeOut implements TimeOutTaskManager.ITimeOut {

    public Runnable task;
    public SyncDataTimeOut owner;

    @Override
    public void onTimeOut() {
        // A negative sleep id means no task waits, so nothing is posted.
        if (SyncDataTimeOut.getSleepTaskId(owner) < 0) {
            return;
        }

        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.error("[SyncDataTimeOut] start sleep task time out, task id = " + SyncDataTimeOut.getSleepTaskId(owner));
                task.run();
                // The id is cleared only after the task returns on the main thread.
                SyncDataTimeOut.setSleepTaskId(owner, -1);
            }
        });

    }
}
