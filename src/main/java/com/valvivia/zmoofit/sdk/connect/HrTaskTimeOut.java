/*
 * Timeout callback for the heart rate slot: when the owner's heart rate id is zero or more, the
 * main thread logs it, runs the stored task and sets the id to -1.
 */
package com.valvivia.zmoofit.sdk.connect;

import com.valvivia.zmoofit.util.CommonUtil;
import com.valvivia.zmoofit.util.LogUtil;

/**
 * description: 心率数据任务时间管理
 */
class HrTaskTimeOut implements TimeOutTaskManager.ITimeOut {

    public Runnable task;
    public SyncDataTimeOut owner;

    @Override
    public void onTimeOut() {
        // Only negative ids stop the callback, so id 0 counts as pending.
        if (SyncDataTimeOut.getHrTaskId(owner) < 0) {
            return;
        }

        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.error("[SyncDataTimeOut] start hr task time out, task id = " + SyncDataTimeOut.getHrTaskId(owner));
                task.run();
                // Clearing after the task keeps a second timeout from running it again.
                SyncDataTimeOut.setHrTaskId(owner, -1);
            }
        });

    }
}
