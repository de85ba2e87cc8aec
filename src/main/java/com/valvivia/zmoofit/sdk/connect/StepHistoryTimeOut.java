/*
 * Handles timeout of step history sync: while the owner's step history id is zero or more, the
 * main thread logs it, runs the stored task and marks the slot empty with -1.
 */
package com.valvivia.zmoofit.sdk.connect;

import com.valvivia.zmoofit.util.CommonUtil;
import com.valvivia.zmoofit.util.LogUtil;

/**
 * description: 运动数据历史超时任务
 */
class StepHistoryTimeOut implements TimeOutTaskManager.ITimeOut {

    public Runnable task;
    public SyncDataTimeOut owner;

    @Override
    public void onTimeOut() {
        // Guard read off the main thread; the posted code reads the id again.
        if (SyncDataTimeOut.getStepHistoryTaskId(owner) < 0) {
            return;
        }

        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.error("[SyncDataTimeOut] start step history task time out, task id = " + SyncDataTimeOut.getStepHistoryTaskId(owner));
                task.run();
                // Reset after the task so a repeated timeout cannot run it twice.
                SyncDataTimeOut.setStepHistoryTaskId(owner, -1);
            }
        });

    }

}
