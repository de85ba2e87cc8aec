/*
 * Timer task that fires once per timeout: it logs the id, stops if the timer is already finished,
 * else marks it finished, calls its callback when present and then purges finished timers from the
 * shared registry.
 */
package com.valvivia.zmoofit.sdk.connect;

import android.util.Log;

import java.util.TimerTask;

class TimeOutTimerTask extends TimerTask {

    public TimeOutTaskManager.TimeOutTimer timer;

    @Override
    public void run() {
        Log.d("TimeOutTaskManager", "task is fire, id = " + TimeOutTaskManager.TimeOutTimer.taskIdOf(timer));
        // A timer already marked finished has handled its timeout, so a second run does nothing.
        if (TimeOutTaskManager.TimeOutTimer.stateOf(timer) == TimeOutTaskManager.TimeOutTimer.STATE_FINISHED) {
            // has done task
            return;
        }
        // Marked finished before the callback, so the purge that follows removes this timer.
        TimeOutTaskManager.TimeOutTimer.setState(timer, TimeOutTaskManager.TimeOutTimer.STATE_FINISHED);
        // A null callback still leaves the timer finished and purged.
        if (TimeOutTaskManager.TimeOutTimer.callbackOf(timer) != null) {
            TimeOutTaskManager.TimeOutTimer.callbackOf(timer).onTimeOut();
        }
        // after call back task has removed from queue.
        TimeOutTaskManager.purgeTasks();

    }
}
