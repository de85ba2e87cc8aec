/*
 * Timeout callback for the step slot: if the owner's step id is not negative, the main thread logs
 * it, runs the task field and sets the id to -1.
 */
package com.valvivia.zmoofit.sdk.connect;

import com.valvivia.zmoofit.util.CommonUtil;
import com.valvivia.zmoofit.util.LogUtil;

/**
 * description: 运动数据任务超时任务
 */
class StepTaskTimeOut implements TimeOutTaskManager.ITimeOut {

    public Runnable task;
    public SyncDataTimeOut owner;

    @Override
    public void onTimeOut() {
        // Negative means free; a never-set field is 0 and counts as pending.
        if (SyncDataTimeOut.getStepTaskId(owner) < 0) {
            return;
        }

        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.error("[SyncDataTimeOut] start step task time out, task id = " + SyncDataTimeOut.getStepTaskId(owner));
                task.run();
                // Resetting here makes later timeouts return early until a new id is stored.
                SyncDataTimeOut.setStepTaskId(owner, -1);
            }
        });

    }
}
