/*
 * Fires when the blood pressure sync wait ends: if the owner's blood pressure id is not negative,
 * the main thread logs it, runs the task field and resets the id to -1.
 */
package com.valvivia.zmoofit.sdk.connect;

import com.valvivia.zmoofit.util.CommonUtil;
import com.valvivia.zmoofit.util.LogUtil;

/**
 * description: 血压数据任务超时管理
 */
class BloodPressureTimeOut implements TimeOutTaskManager.ITimeOut {

    public Runnable task;
    public SyncDataTimeOut owner;

    @Override
    public void onTimeOut() {
        // Both task and owner must be set before this runs; a null owner throws inside the static
        // getter.
        if (SyncDataTimeOut.getBloodPressureTaskId(owner) < 0) {
            return;
        }

        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.error("[SyncDataTimeOut] start blood pressure task time out, task id = " + SyncDataTimeOut.getBloodPressureTaskId(owner));
                task.run();
                // The reset comes after task.run, so the task still sees the old id while it runs.
                SyncDataTimeOut.setBloodPressureTaskId(owner, -1);
            }
        });

    }
}
