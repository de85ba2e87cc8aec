package com.valvivia.zmoofit.sdk.manager.delegate.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.view.KeyEvent;

import com.valvivia.zmoofit.moudle.device.WatchJobsTestBase;
import com.valvivia.zmoofit.standin.StandInWatch;
import com.valvivia.zmoofit.util.notification.NotifyService;
import com.veldetra.sdk.util.ByteDataConvertUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAudioManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The watch's music keys (report 0x8C) control the phone's player; what plays and the volume
 * go back to the watch.
 */
public class MusicControlTest extends WatchJobsTestBase {

    private AudioManager audio;

    @Before
    public void phoneAudio() {
        audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
    }

    private List<Integer> mediaKeys() {
        ShadowAudioManager shadow = shadowOf(audio);
        List<Integer> keys = new ArrayList<>();
        for (KeyEvent event : shadow.getDispatchedMediaKeyEvents()) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                keys.add(event.getKeyCode());
            }
        }
        return keys;
    }

    /** 0xAA 0x87 packets the phone sent the watch, as hex. */
    private String musicInfo() {
        StringBuilder out = new StringBuilder();
        for (byte[] w : watch.writes()) {
            if ((w[0] & 0xFF) == 0xAA && (w[1] & 0xFF) == 0x87) {
                out.append(ByteDataConvertUtil.bytesToHexString(w)).append(' ');
            }
        }
        return out.toString();
    }

    @Test
    public void watchKeysDriveThePlayerAndSeeWhatPlays() {
        MediaSession session = new MediaSession(app, "player");
        MediaController controller = new MediaController(app, session.getSessionToken());
        shadowOf(controller).setPlaybackState(new PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 0, 1).build());
        shadowOf(controller).setMetadata(new MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "Song A").build());
        shadowOf(app.getSystemService(MediaSessionManager.class)).addController(controller);
        NotifyService listener = createService(NotifyService.class);
        listener.onListenerConnected();
        // playing (1) and the title reach the watch
        assertTrue(until(() -> musicInfo().contains("AA8702001301") && musicInfo().contains("536F6E672041")));

        // with the player gone, the keys go out as the phone's media keys
        listener.onListenerDisconnected();
        shadowOf(app.getSystemService(MediaSessionManager.class)).clearControllers();
        report(0x8C, 0, 0x04);
        assertTrue(until(() -> mediaKeys().contains(KeyEvent.KEYCODE_MEDIA_NEXT)));
        StandInWatch.pump(150);
        report(0x8C, 0, 0x08);
        assertTrue(until(() -> mediaKeys().contains(KeyEvent.KEYCODE_MEDIA_PREVIOUS)));
        StandInWatch.pump(150);
        report(0x8C, 0, 0x01);
        assertTrue(until(() -> mediaKeys().contains(KeyEvent.KEYCODE_MEDIA_PLAY)));
        report(0x8C, 0, 0x20);
        assertTrue(until(() -> audio.getStreamVolume(AudioManager.STREAM_MUSIC) == 6));
    }

    @Test
    public void watchAsksTheVolume() {
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        multi(0x08, 0x15, 0x09);
        int percent = 5 * 100 / max;
        assertTrue(musicInfo(), until(() -> musicInfo().contains(String.format("140901%02X", percent))));
    }
}
