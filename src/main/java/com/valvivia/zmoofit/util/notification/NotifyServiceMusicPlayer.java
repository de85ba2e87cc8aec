/*
 * Adapts PlayerManager's music-control interface to the notification listener service. The volume
 * methods adjust the system music stream directly. Play, pause, next and previous act on the media
 * controller the service finds for the newest media notification. Each transport method returns
 * false when no controller with a playback state is found, and true once a command was sent or was
 * not needed.
 */
package com.valvivia.zmoofit.util.notification;

import android.content.Context;
import android.media.AudioManager;
import android.media.session.MediaController;
import android.media.session.PlaybackState;

import com.valvivia.zmoofit.manager.PlayerManager;

class NotifyServiceMusicPlayer implements PlayerManager.MusicPlayer {
    /**
     * The listener service provides both the system AudioManager and the media controller lookup,
     * and it creates this object with itself.
     */
    public NotifyServiceu90e8u5206u624bu673au83b7u53d6u4e0du5230 service;

    NotifyServiceMusicPlayer(NotifyServiceu90e8u5206u624bu673au83b7u53d6u4e0du5230 service) {
        this.service = service;
    }

    @Override
    public boolean onVolumeDown() {
        AudioManager audioManager = (AudioManager) service.getSystemService(Context.AUDIO_SERVICE);
        // Flag 0 moves the music stream one step without showing the system volume panel; true is
        // returned whether or not the volume actually changed.
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 0);
        return true;
    }

    @Override
    public boolean onVolumeUp() {
        AudioManager audioManager = (AudioManager) service.getSystemService(Context.AUDIO_SERVICE);
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 0);
        return true;
    }

    @Override
    public boolean play() {
        MediaController mediaController = service.findPlayableController();

        if (null == mediaController)
            return false;
        PlaybackState state = mediaController.getPlaybackState();
        // The play command is skipped when the session already reports playing, so repeated
        // presses do nothing extra; findPlayableController has already rejected controllers
        // without a playback state.
        if (state.getState() != PlaybackState.STATE_PLAYING) {
            mediaController.getTransportControls().play();
        }
        return true;
    }

    @Override
    public boolean next() {
        MediaController mediaController = service.findPlayableController();

        if (null == mediaController)
            return false;
        mediaController.getTransportControls().skipToNext();
        return true;
    }

    @Override
    public boolean pause() {
        MediaController mediaController = service.findPlayableController();

        if (null == mediaController)
            return false;

        PlaybackState state = mediaController.getPlaybackState();
        if (state.getState() != PlaybackState.STATE_PAUSED) {
            mediaController.getTransportControls().pause();
        }
        return true;
    }

    @Override
    public boolean previous() {
        MediaController mediaController = service.findPlayableController();

        if (null == mediaController)
            return false;
        mediaController.getTransportControls().skipToPrevious();
        return true;
    }
}
