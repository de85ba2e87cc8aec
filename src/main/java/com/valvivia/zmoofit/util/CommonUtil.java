package com.valvivia.zmoofit.util;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程任务工具类
 * <p>
 * All tasks run on one Handler of the main looper, so a task posted here can be removed here.
 */
public class CommonUtil {

    /**
     * Delay of postDelayedDefault, in milliseconds.
     */
    public static final long DEFAULT_DELAY = 500L;

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Runs at once when called on the main thread, otherwise posts to it.
     */
    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }

    public static void post(Runnable runnable) {
        MAIN_HANDLER.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN_HANDLER.postDelayed(runnable, delayMillis);
    }

    public static void postDelayedDefault(Runnable runnable) {
        postDelayed(runnable, DEFAULT_DELAY);
    }

    public static void runDelayed(Runnable runnable, long delayMillis) {
        postDelayed(runnable, delayMillis);
    }

    public static void removeCallback(Runnable runnable) {
        MAIN_HANDLER.removeCallbacks(runnable);
    }

    public static void removeCallbacks(Runnable runnable) {
        removeCallback(runnable);
    }
}
