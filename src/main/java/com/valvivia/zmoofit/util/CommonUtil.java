package com.valvivia.zmoofit.util;

import com.veldetra.sdk.util.HandlerUtil;

/**
 * 主线程任务工具类
 * <p>
 * All tasks run on HandlerUtil's Handler of the main looper, so a task posted here can be removed
 * here.
 */
public class CommonUtil {

    /**
     * Delay of postDelayedDefault, in milliseconds.
     */
    public static final long DEFAULT_DELAY = 500L;

    /**
     * Runs at once when called on the main thread, otherwise posts to it.
     */
    public static void runOnMainThread(Runnable runnable) {
        HandlerUtil.runOnMainThread(runnable);
    }

    public static void post(Runnable runnable) {
        HandlerUtil.postDelayed(runnable, 0);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        HandlerUtil.postDelayed(runnable, delayMillis);
    }

    public static void postDelayedDefault(Runnable runnable) {
        postDelayed(runnable, DEFAULT_DELAY);
    }

    public static void removeCallback(Runnable runnable) {
        HandlerUtil.removeRunnable(runnable);
    }
}
