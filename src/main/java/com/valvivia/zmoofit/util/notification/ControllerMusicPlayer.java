/*
 * Bridges the app's generic music-player interface to whichever media session NotifyServiceBU
 * currently finds through its active notifications. Every transport call looks the controller up
 * again, returns false when there is none, and returns true once a command has been issued. Play
 * and pause check the current playback state first, so they only send a command when it would
 * change something. Volume keys are not handled here.
 */
package com.valvivia.zmoofit.util.notification;

import com.valvivia.zmoofit.manager.PlayerManager;

class ControllerMusicPlayer implements PlayerManager.MusicPlayer {
    private NotifyServiceBU service;

    ControllerMusicPlayer(NotifyServiceBU service) {
        this.service = service;
    }

    @Override
    public boolean play() {
        android.media.session.MediaController controller = NotifyServiceBU.getController(service);
        if (controller == null) {
            return false;
        }
        // The controller reaching this point has already passed the non-null playback-state check
        // in getActiveController, so getState() reads a state that existed at lookup time.
        if (controller.getPlaybackState().getState() != android.media.session.PlaybackState.STATE_PLAYING) {
            controller.getTransportControls().play();
        }
        return true;
    }

    @Override
    public boolean pause() {
        android.media.session.MediaController controller = NotifyServiceBU.getController(service);
        if (controller == null) {
            return false;
        }
        if (controller.getPlaybackState().getState() != android.media.session.PlaybackState.STATE_PAUSED) {
            controller.getTransportControls().pause();
        }
        return true;
    }

    @Override
    public boolean previous() {
        android.media.session.MediaController controller = NotifyServiceBU.getController(service);
        if (controller == null) {
            return false;
        }
        controller.getTransportControls().skipToPrevious();
        return true;
    }

    @Override
    public boolean next() {
        android.media.session.MediaController controller = NotifyServiceBU.getController(service);
        if (controller == null) {
            return false;
        }
        controller.getTransportControls().skipToNext();
        return true;
    }

    @Override
    public boolean onVolumeUp() {
        // Returning false reports the volume press as unhandled.
        return false;
    }

    @Override
    public boolean onVolumeDown() {
        return false;
    }

}
