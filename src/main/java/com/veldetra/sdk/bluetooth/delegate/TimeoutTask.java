/*
 * Posts and cancels one-shot timeout runnables through HandlerUtil and keeps pending tasks in a
 * static map keyed by tag.
 */
package com.veldetra.sdk.bluetooth.delegate;

import com.veldetra.sdk.util.HandlerUtil;

import java.util.HashMap;

/**
 * @描述: 一次性任务管理器
 */
public class TimeoutTask {
    private static HashMap<String, TimeoutTask.ThreadTask> mThreadTaskMap = new HashMap<>();

    public static void postDelayRunnable(long delay, ThreadTask task) {
        // Posting a task with an existing tag replaces the map entry.
        mThreadTaskMap.put(task.tag, task);
        HandlerUtil.postDelayed(task, delay);
    }

    public static void removeDelayRunnable(ThreadTask task) {
        mThreadTaskMap.remove(task.tag);
        HandlerUtil.removeRunnable(task);
    }

    public static class ThreadTask implements Runnable {
        public String tag;

        public ThreadTask(String tag) {
            this.tag = tag;
        }

        @Override
        public void run() {
            // Subclasses call super.run first, so a fired task leaves the map.
            TimeoutTask.mThreadTaskMap.remove(this.tag);
        }
    }

}
