/*
 * Keeps a shared registry of timers that each carry a task id, a state and a callback, and drops
 * timers whose state is finished. TimeOutTimerTask marks its timer finished, calls the callback
 * and then calls purgeTasks, which runs removeFinishedTasks. That method copies the map under its
 * lock, scans the copy and removes finished entries by task id from the live map.
 */
package com.valvivia.zmoofit.sdk.connect;

import android.util.Log;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public class TimeOutTaskManager {

    public static class TimeOutTimer extends Timer {

        /**
         * A timer's state starts at 0, so it counts as unfinished until set to this value.
         */
        public static int STATE_FINISHED = 1;
        public int taskId;
        public int state;
        public ITimeOut callback;

        public static int taskIdOf(TimeOutTimer timer) {
            return timer.taskId;
        }

        public static int stateOf(TimeOutTimer timer) {
            return timer.state;
        }

        public static int setState(TimeOutTimer timer, int state) {
            timer.state = state;
            return state;
        }

        public static ITimeOut callbackOf(TimeOutTimer timer) {
            return timer.callback;
        }

        public int getState() {
            return state;
        }

        public int getTaskId() {
            return taskId;
        }

    }

    /**
     * Removal passes getTaskId, boxed to Integer, so entries must be keyed by their timer's task
     * id to be purged.
     */
    public static Map taskMap = Collections.synchronizedMap(new HashMap<>()); // TimeoutTimer

    public interface ITimeOut {

        void onTimeOut();

    }

    public static void purgeTasks() {
        removeFinishedTasks();
    }

    // remove finished task
    public static void removeFinishedTasks() {
        // Iterating a synchronized map needs its lock held, so the entries are copied under the
        // lock and scanned outside it, which also avoids ConcurrentModificationException when
        // removing.
        Map localTaskMap = new HashMap();

        synchronized (taskMap) {
            localTaskMap.putAll(taskMap);
        }

        for (Object entry : localTaskMap.entrySet()) {
            TimeOutTimer timer = (TimeOutTimer) ((Map.Entry) entry).getValue();
            // Null values are skipped rather than removed.
            if (timer == null) {
                continue;
            }
            if (timer.getState() != TimeOutTimer.STATE_FINISHED) {
                continue;
            }
            taskMap.remove(timer.getTaskId());
        }
        Log.d("TimeOutTaskManager", "after purge, task queue size is " + taskMap.size());
    }


}
