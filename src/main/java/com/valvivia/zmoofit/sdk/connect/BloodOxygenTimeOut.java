/*
 * Timeout callback for the blood oxygen slot of a SyncDataTimeOut: while that slot holds an id it
 * posts work to the main thread, which logs the id, runs the stored task and then clears the slot.
 */
package com.valvivia.zmoofit.sdk.connect;

import com.valvivia.zmoofit.util.CommonUtil;
import com.valvivia.zmoofit.util.LogUtil;

/**
 * description: 血氧数据任务超时管理
 */
class BloodOxygenTimeOut implements TimeOutTaskManager.ITimeOut {

    public Runnable task;
    public SyncDataTimeOut owner;

    @Override
    public void onTimeOut() {
        // A negative id means nothing is pending; an owner whose field was never set holds 0 and
        // still passes this check.
        if (SyncDataTimeOut.getBloodOxygenTaskId(owner) < 0) {
            return;
        }

        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.error("[SyncDataTimeOut] start blood oxygen task time out, task id = " + SyncDataTimeOut.getBloodOxygenTaskId(owner));
                task.run();
                // Storing -1 makes a repeated timeout return at the check above until a new id is
                // stored.
                SyncDataTimeOut.setBloodOxygenTaskId(owner, -1);
            }
        });

    }
}
