/*
 * Tracks whether a call is in progress so each call is sent to the device once. onCallStart sets
 * the flag and starts a timer that clears it after 30 seconds if onCallEnd never comes. The
 * writers and the timer task synchronize on this object.
 */
package com.valvivia.zmoofit.keeplive.observer.delegate;

import com.valvivia.zmoofit.util.LogUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 来电接收处理
 */
public class MessageHandler {
    public final LogUtil.Logger logger = LogUtil.Logger.forClass(MessageHandler.class);
    public Timer timer;
    public TimerTask timerTask;
    public boolean calling = false;

    public boolean isCalling() {
        return calling;
    }

    public synchronized void onCallStart() {
        calling = true;
        startTimer();
        logger.debug("正在打电话中.....");
    }

    public synchronized void onCallEnd() {
        calling = false;
        logger.debug("没有打电话啦.....");
        stopTimer();
    }

    public final synchronized void startTimer() {
        stopTimer();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                synchronized (MessageHandler.this) {
                    // A task from a cancelled timer that was already running sees a newer or null
                    // timerTask and does nothing.
                    if (timerTask != this) {
                        return;
                    }
                    calling = false;
                    stopTimer();
                }
            }
        };
        // The 30 s period never repeats, because the first run stops the timer.
        timer.schedule(timerTask, 30 * 1000, 30 * 1000);
    }

    public final synchronized void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timerTask = null;
    }

}
