/*
 * Plays the default alarm sound, or the default ringtone when there is no alarm sound, on loop
 * with a repeating vibration, and stops both after 30 seconds or on request. getInstance hands out
 * one shared manager, and init must run first because startRinging and stopRinging do nothing
 * while the runnable is null. Once started, the runnable posts itself every second through
 * CommonUtil to check the timeout, and the optional CallBack is told when ringing starts and
 * stops.
 */
package com.valvivia.zmoofit.manager;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.os.VibratorManager;

import com.valvivia.zmoofit.util.CommonUtil;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.TimeUtil;

import java.io.IOException;
import java.util.Date;

public class RingtoneManager {
    public final static LogUtil.Logger logger = LogUtil.Logger.forClass(RingtoneManager.class);

    /**
     * volatile lets the double-checked getInstance hand a fully built instance to other threads.
     */
    public static volatile RingtoneManager instance;
    public Context context;
    public CallBack callBack;
    public VibrateAndMediaRunnable runnable;

    public static RingtoneManager getInstance() {
        if (instance == null) {
            synchronized (RingtoneManager.class) {
                if (instance == null) {
                    instance = new RingtoneManager();
                }
            }
        }
        return instance;
    }

    /**
     * Keeps the application context rather than the caller's, and builds the runnable that start
     * and stop act on.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        runnable = new VibrateAndMediaRunnable(this.context);
    }

    public void startRinging() {
        if (runnable != null) {
            runnable.start();
        }
    }


    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public void stopRinging() {
        if (runnable != null) {
            runnable.stop();
        }
    }

    public interface CallBack {
        void onStarted();

        void onStopped();
    }

    public class VibrateAndMediaRunnable implements Runnable {
        public long startTime = 0;
        public boolean ringing = false;
        public final Context context;
        public Vibrator vibrator;
        public MediaPlayer mediaPlayer;

        public VibrateAndMediaRunnable(Context context) {
            this.context = context;
            // From Android 12 (API 31) the vibrator comes from VibratorManager; earlier releases
            // use the older vibrator service.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                vibrator = ((VibratorManager) context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE)).getDefaultVibrator();
            } else {
                vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            }
        }

        public void start() {
            // Runs only when not already ringing, so a second startRinging during a ring is
            // ignored.
            if (!ringing) {
                stop();
                ringing = true;
                startTime = System.currentTimeMillis();
                logger.debug("开始找手机响铃：" + TimeUtil.formatDateTime(new Date()));
                try {
                    mediaPlayer = new MediaPlayer();
                    Uri uri = android.media.RingtoneManager.getDefaultUri(android.media.RingtoneManager.TYPE_ALARM);
                    if(uri==null){
                        uri = android.media.RingtoneManager.getDefaultUri(android.media.RingtoneManager.TYPE_RINGTONE);
                    }
                    mediaPlayer.setDataSource(context, uri);
                    AudioAttributes audioAttributes = new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_ALARM)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .build();
                    mediaPlayer.setAudioAttributes(audioAttributes);
                    mediaPlayer.setLooping(true);

                    // prepare is synchronous and throws IOException if the source cannot be read;
                    // playback and vibration are then skipped, but ringing stays true.
                    mediaPlayer.prepare();
                    mediaPlayer.start();

                    if (vibrator.hasVibrator()) {
                        // Millisecond timings alternate off and on, starting with off: wait 200,
                        // vibrate 400, wait 700, vibrate 900; repeat index 0 loops the whole
                        // pattern.
                        long[] pattern = {200, 400, 700, 900};
                        vibrator.vibrate(pattern, 0);
                    }
                } catch (IOException e) {
                    logger.error("MediaPlayer create error", e);
                }
                // The first timeout check comes one second after start; this post and onStarted
                // happen even when playback failed.
                CommonUtil.postDelayed(this, 1000);
                if(callBack != null){
                    callBack.onStarted();
                }
            }
        }

        public void stop() {
            if (!ringing) {
                return;
            }
            // Removing pending posts first keeps run from scheduling another tick during teardown.
            CommonUtil.removeCallback(this);
            if (mediaPlayer != null) {
                try {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                    mediaPlayer.release();
                } catch (Exception e) {
                    logger.error("stop media error", e);
                }finally {
                    // Clears the field even when stop or release throws, so a later start creates
                    // a fresh player.
                    mediaPlayer=null;
                }
            }
            if (vibrator != null && vibrator.hasVibrator()) {
                vibrator.cancel();
            }
            if(callBack != null){
                callBack.onStopped();
            }
            ringing = false;
        }


        @Override
        public void run() {
            if (ringing) {
                // Started at 0 ms, the tick at 30000 ms stops the ring, and earlier ticks re-post
                // themselves.
                if (System.currentTimeMillis() - startTime >= 30 * 1000) {
                    stop();
                    return;
                }
                CommonUtil.postDelayed(this, 1000);
            } else {
                stop();
                CommonUtil.removeCallback(this);
            }
        }
    }

}
