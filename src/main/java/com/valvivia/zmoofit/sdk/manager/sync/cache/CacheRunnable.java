/*
 * The single shared timeout runnable. scheduleTimeout points it at a sync task and posts it, and
 * when it runs it calls that task's handleTimeout. Because there is only one instance, the task
 * set last is the one that times out.
 */
package com.valvivia.zmoofit.sdk.manager.sync.cache;

import com.valvivia.zmoofit.sdk.manager.sync.base.BaseSync;
import com.valvivia.zmoofit.sdk.manager.sync.delegate.SyncDelegate;
import com.valvivia.zmoofit.util.LogUtil;

/**
 * 同步超时任务
 */
public class CacheRunnable implements Runnable {

    public static final LogUtil.Logger logger = LogUtil.Logger.forClass(SyncDelegate.class);

    public static CacheRunnable INSTANCE = new CacheRunnable();

    public static CacheRunnable getInstance() {
        return INSTANCE;
    }

    public BaseSync syncTask;

    public void setSyncTask(BaseSync syncTask) {
        this.syncTask = syncTask;
    }

    @Override
    public void run() {
        // If no task has been set yet, a run does nothing.
        if (syncTask != null) {
            logger.debug(syncTask + "超时...");
            syncTask.handleTimeout();
        }
    }
}
