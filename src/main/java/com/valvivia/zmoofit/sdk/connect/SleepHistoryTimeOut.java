/*
 * Reacts to a sleep history sync timeout: if the owner's sleep history id is not negative, it
 * posts to the main thread a step that logs, runs the stored task and clears the id.
 */
package com.valvivia.zmoofit.sdk.connect;

import com.valvivia.zmoofit.util.CommonUtil;
import com.valvivia.zmoofit.util.LogUtil;

/**
 * description: 睡眠数据历史任务超时管理
 */
class SleepHistoryTimeOut implements TimeOutTaskManager.ITimeOut {

    public Runnable task;
    public SyncDataTimeOut owner;

    @Override
    public void onTimeOut() {
        // Owner and task are expected non-null here; a null owner fails with NullPointerException
        // in the getter.
        if (SyncDataTimeOut.getSleepHistoryTaskId(owner) < 0) {
            return;
        }

        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.error("[SyncDataTimeOut] start sleep history task time out, task id = " + SyncDataTimeOut.getSleepHistoryTaskId(owner));
                task.run();
                // With the id at -1, a later call exits at the check until a new id is stored.
                SyncDataTimeOut.setSleepHistoryTaskId(owner, -1);
            }
        });

    }

}
