/*
 * A bound service that gives its listener a callback once per second. A Timer thread posts a
 * message to a Handler on the main looper, and the Handler calls onTimeChanged. Clients bind, take
 * the service from MyBinder, set a listener, then call startTimer and stopTimer. onDestroy stops
 * the timer and releases any player.
 */
package com.valvivia.zmoofit.util.ui;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.valvivia.zmoofit.moudle.sport.callback.OnTimeChangedListener;

import java.util.Timer;
import java.util.TimerTask;

public class NoMapSportService extends Service {
    public final int tickMessage = 1;

    public Timer timer;
    public MediaPlayer mediaPlayer;
    public OnTimeChangedListener listener;
    public MyBinder binder = new MyBinder();

    /**
     * The Timer runs on its own thread, so ticks go through this main-looper Handler to make the
     * listener run on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case tickMessage:
                    // Ticks with no listener set are dropped.
                    if (listener != null) {
                        listener.onTimeChanged();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public class MyBinder extends Binder {
        public NoMapSportService getService() {
            return NoMapSportService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initialize();
    }

    public final void initialize() {

    }

    /**
     * 设置监听器
     *
     * @param listener
     */
    public void setListener(OnTimeChangedListener listener) {
        this.listener = listener;
    }

    /**
     * 开始计时
     */
    public void startTimer() {
        // Because of the null check, repeated calls keep a single timer. stopTimer resets the
        // field to null so that a later start builds a new one.
        if (null == timer) {
            timer = new Timer();
            // The first tick comes 1000 ms after the start, and then every 1000 ms.
            timer.schedule(new TimerTask() {
                public void run() {
                    handler.sendEmptyMessage(tickMessage);
                }
            }, 1000, 1000);
        }
    }

    /**
     * 结束计时
     */
    public void stopTimer() {
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 释放播放器
     */
    public final void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is cancelled here so that no tick is posted after the service is gone.
        stopTimer();
        releasePlayer();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With START_NOT_STICKY, the system does not restart the service after killing it.
        return START_NOT_STICKY;
    }
}
