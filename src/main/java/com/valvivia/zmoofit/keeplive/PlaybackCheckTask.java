/*
 * Polls once a second to restart the looping music of Player2MusicService after other audio stops.
 * Once music has been inactive longer than the idle timeout, it requests audio focus, starts
 * playback and stops polling.
 */
package com.valvivia.zmoofit.keeplive;

import android.media.AudioManager;

import com.valvivia.zmoofit.util.CommonUtil;

class PlaybackCheckTask implements Runnable {
    public Player2MusicService service;
    @Override
    public void run() {
        if (Player2MusicService.getAudioManager(service).isMusicActive()) {
            // If the service's player is playing or absent, nothing is reposted and polling ends.
            if (Player2MusicService.getMediaPlayer(service) != null && !Player2MusicService.getMediaPlayer(service).isPlaying()) {
                Player2MusicService.setLastCheckTime(service, System.currentTimeMillis());
                CommonUtil.postDelayed(this, 1000L);
            }
        } else {
            // e.g. lastCheckTime 10000 and idleTimeout 5000 time out once the clock passes 15000
            // ms.
            boolean isTimeout = System.currentTimeMillis() - Player2MusicService.getLastCheckTime(service) > Player2MusicService.getIdleTimeout(service);
            if (isTimeout) {
                int result = Player2MusicService.getAudioManager(service).requestAudioFocus(service.focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    Player2MusicService.startPlayback(service);
                }
            } else {
                CommonUtil.postDelayed(this, 1000L);
            }
        }
    }
}
