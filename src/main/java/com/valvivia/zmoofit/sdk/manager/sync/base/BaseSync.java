/*
 * Base life cycle for a sync task guarded by a timeout. start marks the task running and arms the
 * timeout through the shared CacheRunnable. complete, onNextStep and stop disarm it. If it fires,
 * handleTimeout clears running and runs onTimeout. The setters return this, so a task can be set
 * up in a chain.
 */
package com.valvivia.zmoofit.sdk.manager.sync.base;

import com.valvivia.zmoofit.sdk.manager.sync.cache.CacheRunnable;
import com.valvivia.zmoofit.util.CommonUtil;
import com.valvivia.zmoofit.util.LogUtil;

/**
 * 同步任务基类
 */
public class BaseSync {

    public final LogUtil.Logger logger = LogUtil.Logger.forTag("gps数据");

    public boolean running;
    public long timeoutMillis;

    public Runnable onComplete;
    public Runnable onStep;
    public Runnable onTimeout;

    public BaseSync setOnComplete(Runnable onComplete) {
        this.onComplete = onComplete;
        return this;
    }

    public BaseSync setOnStep(Runnable onStep) {
        this.onStep = onStep;
        return this;
    }

    public BaseSync setOnTimeout(Runnable onTimeout) {
        this.onTimeout = onTimeout;
        return this;
    }

    public long getTimeoutMillis() {
        // Zero or a negative value means unset, so the 5000 ms default applies.
        if (timeoutMillis > 0) {
            return timeoutMillis;
        }

        return 5 * 1000;
    }

    /**
     * 开始
     */
    public void onStart() {

    }

    /**
     * 完成
     */
    public void complete() {
        running = false;
        // The timeout is removed before onComplete runs. A callback that starts a new task
        // therefore arms a fresh timeout that this removal cannot cancel.
        removeTimeout();

        if (onComplete != null) {
            onComplete.run();
        }
    }

    /**
     * 下一步
     */
    public void onNextStep() {
        running = false;
        removeTimeout();
    }

    /**
     * 超时
     */
    public void handleTimeout() {
        // The timeout has already fired here, so only the flag and the callback are handled.
        running = false;
        if (onTimeout != null) {
            onTimeout.run();
        }
    }

    /**
     * 设置超时
     */
    public void scheduleTimeout() {
        logger.debug(getClass().getSimpleName() + "发送超时线程");
        CacheRunnable.getInstance().setSyncTask(this);
        CommonUtil.postDelayed(CacheRunnable.getInstance(), getTimeoutMillis());
    }

    public void stop() {
        removeTimeout();
    }

    public void removeTimeout() {
        logger.debug(getClass().getSimpleName() + "移除超时线程");
        // This removes the one shared runnable, whichever task last scheduled it.
        CommonUtil.removeCallback(CacheRunnable.getInstance());
    }

    public BaseSync setTimeoutMillis(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        return this;
    }

    public void start() {
        running = true;
        scheduleTimeout();
    }
}
