/*
 * Service that, when Bluetooth is enabled and HBManager reports a connected device, takes audio
 * focus and loops a raw resource through MediaPlayer; otherwise, or when other music is already
 * active, it stops itself during onCreate. Its public static accessors give PlaybackCheckTask the
 * fields it uses to restart playback, and the static running flag is true from set-up until
 * onDestroy.
 */
package com.valvivia.zmoofit.keeplive;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.util.BluetoothUtil;
import com.valvivia.zmoofit.util.LogUtil;

/*
 * 蓝牙设备连接时在后台循环播放音乐，使服务保持运行
 */
public class Player2MusicService extends Service {

    public MediaPlayer mediaPlayer;
    public AudioManager audioManager;
    public AudioManager.OnAudioFocusChangeListener focusListener;
    public long lastCheckTime;
    public long idleTimeout;
    /**
     * Static, so it is shared across instances and read without a service reference.
     */
    public static boolean running = false;

    public static AudioManager getAudioManager(Player2MusicService service) {
        return service.audioManager;
    }

    public static MediaPlayer getMediaPlayer(Player2MusicService service) {
        return service.mediaPlayer;
    }

    public static long getLastCheckTime(Player2MusicService service) {
        return service.lastCheckTime;
    }

    /**
     * Returns the stored time so a caller can use the value inline.
     */
    public static long setLastCheckTime(Player2MusicService service, long lastCheckTime) {
        service.lastCheckTime = lastCheckTime;
        return lastCheckTime;
    }

    public static long getIdleTimeout(Player2MusicService service) {
        return service.idleTimeout;
    }

    public static void startPlayback(Player2MusicService service) {
        service.startMusic();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    public final void startMusic() {
        // Does nothing when no player exists, e.g. after onDestroy released it, or when it is
        // already playing.
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            LogUtil.debug("启动后台播放音乐");
            mediaPlayer.start();
        }
    }

    public final void stopMusic() {
        // Called from onDestroy just before release; once stopped, a MediaPlayer needs prepare
        // before it can start again.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            LogUtil.debug("关闭后台播放音乐");
            mediaPlayer.stop();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.debug("PlayerMusicService---->onCreate,启动服务");
        if (BluetoothUtil.isBluetoothEnabled() && HBManager.getInstance().isDeviceConnected()) {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            audioManager.setBluetoothScoOn(true);
            if (audioManager.isMusicActive()) {
                // Other audio already keeps music active, so the service stops without creating a
                // player or setting running.
                LogUtil.debug("PlayerMusicService当前已经有音乐服务在运行了..所以没必要");
                stopSelf();
                return;
            }
            running = true;
            // Focus is asked for before the player exists, but playback starts below only if it
            // was granted; otherwise the looping player stays idle.
            int requestResult = audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            // create returns an already prepared player, so start can follow without calling
            // prepare.
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.a);
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .build());
            // Looping restarts the track at its end, so playback does not complete on its own.
            mediaPlayer.setLooping(true);
            if (requestResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                startMusic();
            }
        }else {
            LogUtil.debug("PlayerMusicService蓝牙未连接.... 停止");
            stopSelf();
            return;
        }
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed; the intent is
        // not read.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.debug("PlayerMusicService---->onstop,停止服务");
        // Cleared first so code reading the flag sees the service as gone during teardown.
        running = false;
        stopMusic();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Nulled after release so startMusic and stopMusic find no player and skip.
            mediaPlayer = null;
        }
        if (audioManager != null) {
            // audioManager is set only when onCreate passed the connection check, hence the null
            // guard; abandoning focus lets other apps take it.
            audioManager.abandonAudioFocus(focusListener);
        }
    }
}
