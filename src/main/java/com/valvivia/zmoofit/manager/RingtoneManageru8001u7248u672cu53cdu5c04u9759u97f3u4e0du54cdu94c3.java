/*
 * Keeps a Ringtone looping and a vibrator running from a runnable that checks them once a second
 * and stops after 30 seconds. From Android 9 (API 28) looping uses Ringtone.setLooping, and on
 * earlier releases applyLooping reaches the Ringtone's inner MediaPlayer by reflection. The
 * runnable's ringtone, vibrator, manager and startTime must be set and ringing made true before it
 * runs.
 */
package com.valvivia.zmoofit.manager;

import android.media.MediaPlayer;
import android.media.Ringtone;
import android.os.Build;
import android.os.Vibrator;

import com.valvivia.zmoofit.util.CommonUtil;
import com.valvivia.zmoofit.util.LogUtil;

import java.lang.reflect.Field;

public class RingtoneManageru8001u7248u672cu53cdu5c04u9759u97f3u4e0du54cdu94c3 {
    public final static LogUtil.Logger logger = LogUtil.Logger.forClass(RingtoneManageru8001u7248u672cu53cdu5c04u9759u97f3u4e0du54cdu94c3.class);

    public CallBack callBack;

    // 低版本系统通过反射让 Ringtone 循环播放
    public final void applyLooping(Ringtone ringtone) {
        // Only the three reflection exceptions are caught and printed; any other exception reaches
        // the caller.
        try {
            //反射得到 Ringtone中的mAudio
            Field field = Ringtone.class.getDeclaredField("mAudio");
            //忽略私有访问权限
            field.setAccessible(true);
            //获取mAudio 字段的值
            Object obj = field.get(ringtone);
            //调用 obj的setLooping 方法 设置循环播放
            ((MediaPlayer) obj).setLooping(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public interface CallBack {
        void onStopped();
    }

    public class VibrateAndMediaRunnable implements Runnable {
        public Vibrator vibrator;
        public long startTime = 0;
        public boolean ringing = false;
        public Ringtone ringtone;
        public RingtoneManageru8001u7248u672cu53cdu5c04u9759u97f3u4e0du54cdu94c3 manager;

        public void stop() {
            if (!ringing) {
                return;
            }
            CommonUtil.removeCallback(this);
            if (vibrator != null && vibrator.hasVibrator()) {
                vibrator.cancel();
            }
            if (ringtone != null && ringtone.isPlaying()) {
                ringtone.stop();
            }
            // manager must be set here, since its callBack is read without a null check.
            if (manager.callBack != null) {
                manager.callBack.onStopped();
            }
            ringing = false;
        }


        @Override
        public void run() {
            // While ringing, each tick ends the ring 30 seconds after startTime, or else reasserts
            // looping, restarts playback if it stopped, and re-posts itself.
            if (ringing) {
                if (System.currentTimeMillis() - startTime >= 30 * 1000) {
                    stop();
                    return;
                }
                if (ringtone != null) {
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        if (!ringtone.isLooping()) {
                            ringtone.setLooping(true);
                            logger.debug("设置Loop P");
                        }
                    } else {
                        // Below API 28 there is no public looping setter, so reflection is applied
                        // again on every tick.
                        manager.applyLooping(ringtone);
                        logger.debug("设置Loop");
                    }
                    if (!ringtone.isPlaying()) {
                        ringtone.play();
                    }
                }
                // vibrator is used without a null check, so it must be set before the first tick;
                // the pattern is issued again every second.
                if (vibrator.hasVibrator()) {
                    long[] pattern = {200, 400, 700, 900};
                    vibrator.vibrate(pattern, 0);
                }
                CommonUtil.postDelayed(this, 1000);
            } else {
                stop();
                CommonUtil.removeCallback(this);
            }
        }
    }

}
