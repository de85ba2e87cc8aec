/*
 * Handles the timeout of heart rate history sync: a non-negative heart rate history id on the
 * owner leads to a main-thread log, a run of the stored task and a reset of the id.
 */
package com.valvivia.zmoofit.sdk.connect;

import com.valvivia.zmoofit.util.CommonUtil;
import com.valvivia.zmoofit.util.LogUtil;

/**
 * description: 心率历史数据任务超时管理
 */
class HrHistoryTimeOut implements TimeOutTaskManager.ITimeOut {

    public Runnable task;
    public SyncDataTimeOut owner;

    @Override
    public void onTimeOut() {
        // Checked on the timer's thread, but read again on the main thread for the log line.
        if (SyncDataTimeOut.getHrHistoryTaskId(owner) < 0) {
            return;
        }

        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.error("[SyncDataTimeOut] start hr history task time out, task id = " + SyncDataTimeOut.getHrHistoryTaskId(owner));
                task.run();
                // -1 marks the slot free, so later timeouts for this owner do nothing until the id
                // changes.
                SyncDataTimeOut.setHrHistoryTaskId(owner, -1);
            }
        });

    }
}
