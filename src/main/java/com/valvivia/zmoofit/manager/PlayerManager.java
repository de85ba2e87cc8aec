/*
 * Routes volume and playback controls first to a pluggable MusicPlayer and, when it declines, to
 * the Android AudioManager. init must run before any method that touches mAudioManager, which is
 * null until then. Volume actions fall back to adjusting a stream, while previous, next and
 * play/pause fall back to sendKeyCode, which dispatches a down and an up KeyEvent. The three
 * playback actions share lastMediaKeyTime, so one arriving within 100 ms of the last accepted
 * action is ignored.
 */
package com.valvivia.zmoofit.manager;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.KeyEvent;

import com.valvivia.zmoofit.util.OSUtil;

public class PlayerManager {
    public static PlayerManager instance;
    public AudioManager mAudioManager;
    public long lastClickTime;
    public MusicPlayer mMusicPlayer;
    //媒体按键
    public long lastMediaKeyTime = 0;
    /**
     * Accepted at 5000 ms, a following media action at 5080 is dropped and one at 5100 runs.
     */
    public final long minMediaKeyInterval = 100;

    /**
     * Volume key codes adjust the music stream directly and show the system volume UI; any other
     * code forwards the event through dispatchMediaKeyEvent, printing and dropping any exception.
     */
    public void dispatchKeyEvent(KeyEvent event, int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
        } else {
            try {
                mAudioManager.dispatchMediaKeyEvent(event);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 获取当前的 音量
     */
    public int getVolume() {
        return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

    }

    /**
     * 获取系统最大音量
     */
    public int getMaxVolume() {
        return mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

    }

    /**
     * Falls back to an EmptyPlayer, whose methods all return false, so every action then takes the
     * AudioManager route.
     */
    public final MusicPlayer getMusicPlayer() {
        if (mMusicPlayer == null) {
            mMusicPlayer = new EmptyPlayer();
        }
        return mMusicPlayer;
    }

    /**
     * 获取系统媒体音量百分比
     */
    public int getVolumePercent() {
        // Multiplies before dividing to keep integer precision: volume 7 of 15 gives 700 / 15 =
        // 46.
        return getVolume() * 100 / getMaxVolume();
    }

    public PlayerManager() {
    }

    public static PlayerManager getInstance() {
        if (instance == null) {
            instance = new PlayerManager();
        }
        return instance;
    }

    public void init(Application application) {
        mAudioManager = (AudioManager) application.getSystemService(Context.AUDIO_SERVICE);
        mAudioManager.setMode(AudioManager.MODE_NORMAL);
    }

    public boolean checkClickInterval() {
        // Returns true and records the time only when more than 300 ms have passed: with the last
        // click at 1000, a call at 1250 returns false without updating, and one at 1301 returns
        // true.
        if (System.currentTimeMillis() - lastClickTime <= 300) {
            return false;
        } else {
            lastClickTime = System.currentTimeMillis();
            return true;
        }
    }

    /**
     * 发送点击事件
     */
    public boolean sendKeyCode(int keyCode) {
        long uptimeMillis = SystemClock.uptimeMillis();
        KeyEvent keyEvent = new KeyEvent(uptimeMillis,
                uptimeMillis, KeyEvent.ACTION_DOWN, keyCode, 0);
        dispatchKeyEvent(keyEvent, keyCode);
        //发送keyUp事件
        keyEvent = KeyEvent.changeAction(keyEvent, KeyEvent.ACTION_UP);
        // The second argument is ACTION_UP rather than the key code; because it matches neither
        // volume key, the up event always goes through dispatchMediaKeyEvent.
        dispatchKeyEvent(keyEvent, KeyEvent.ACTION_UP);
        return false;
    }

    /**
     * 音量加
     */
    public void volumeUp() {
        // The system stream is adjusted only when the music player returns false.
        if (!getMusicPlayer().onVolumeUp()) {
            if (OSUtil.isSpecialOs()) {
                // stream type 9 has no public AudioManager constant
                mAudioManager.adjustStreamVolume(9, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
            } else {
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
            }
        }
    }

    /**
     * 音量减
     */
    public void volumeDown() {
        if (!getMusicPlayer().onVolumeDown()) {
            if (OSUtil.isSpecialOs()) {
                mAudioManager.adjustStreamVolume(9, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
            } else {
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
            }
        }
    }

    public void playPrevious() {
        // The timestamp is updated before the player is tried, so a declined action still starts a
        // new 100 ms window.
        if (System.currentTimeMillis() - lastMediaKeyTime < minMediaKeyInterval) {
            return;
        }
        lastMediaKeyTime = System.currentTimeMillis();
        if (!getMusicPlayer().previous()) {
            sendKeyCode(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        }
    }

    public void playNext() {
        if (System.currentTimeMillis() - lastMediaKeyTime < minMediaKeyInterval) {
            return;
        }
        lastMediaKeyTime = System.currentTimeMillis();
        if (!getMusicPlayer().next()) {
            sendKeyCode(KeyEvent.KEYCODE_MEDIA_NEXT);
        }
    }

    public void togglePlayPause() {
        if (System.currentTimeMillis() - lastMediaKeyTime < minMediaKeyInterval) {
            return;
        }
        lastMediaKeyTime = System.currentTimeMillis();
        // Chooses pause or play from whether any music is active on the device, not from the
        // MusicPlayer's own state.
        boolean playing = mAudioManager.isMusicActive();
        if (playing) {
            if (!getMusicPlayer().pause()) {
                sendKeyCode(KeyEvent.KEYCODE_MEDIA_PAUSE);
            }
        } else {
            if (!getMusicPlayer().play()) {
                sendKeyCode(KeyEvent.KEYCODE_MEDIA_PLAY);
            }
        }

    }

    public void setMusicPlayer(MusicPlayer musicPlayer) {
        mMusicPlayer = musicPlayer;
    }

    /**
     * A true return means the player handled the action itself; false makes PlayerManager fall
     * back to the system.
     */
    public interface MusicPlayer {
        boolean onVolumeUp();

        boolean onVolumeDown();

        boolean play();

        boolean pause();

        boolean next();

        boolean previous();
    }

    public class EmptyPlayer implements MusicPlayer {
        @Override
        public boolean onVolumeUp() {
            return false;
        }

        @Override
        public boolean onVolumeDown() {
            return false;
        }

        @Override
        public boolean play() {
            return false;
        }

        @Override
        public boolean pause() {
            return false;
        }

        @Override
        public boolean next() {
            return false;
        }

        @Override
        public boolean previous() {
            return false;
        }
    }
}
