package com.valvivia.zmoofit.sdk.manager.delegate.biz;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.RingtoneManager;
import android.content.Intent;
import android.os.Vibrator;
import android.os.VibratorManager;

import com.valvivia.zmoofit.moudle.device.WatchJobsTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;


/**
 * The watch looks for the phone (report 0x88), the phone rings its alarm tone and vibrates
 * until the watch stops looking (0x89) or 30 seconds have passed.
 */
public class FindPhoneTest extends WatchJobsTestBase {

    private Vibrator vibrator;

    @Before
    public void phoneHasAlarmTone() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)),
                new ShadowMediaPlayer.MediaInfo(5000, 0));
        vibrator = ((VibratorManager) app.getSystemService(Context.VIBRATOR_MANAGER_SERVICE)).getDefaultVibrator();
    }

    private boolean ringing() {
        com.valvivia.zmoofit.manager.RingtoneManager.VibrateAndMediaRunnable ring = com.valvivia.zmoofit.manager.RingtoneManager.getInstance().runnable;
        return ring.ringing && ring.mediaPlayer != null && ring.mediaPlayer.isPlaying();
    }

    @Test
    public void watchRingsThePhoneUntilItStopsLooking() {
        report(0x88);
        assertTrue("phone not ringing", until(this::ringing));
        assertTrue(shadowOf(vibrator).isVibrating());
        report(0x89);
        assertTrue("still ringing", until(() -> !ringing()));
        assertTrue(shadowOf(vibrator).isCancelled());
    }

    @Test
    public void pressingPowerOrVolumeSilencesTheRinging() {
        report(0x88);
        assertTrue(until(this::ringing));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        assertTrue(until(() -> !ringing()));
        report(0x88);
        assertTrue(until(this::ringing));
        app.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION"));
        assertTrue(until(() -> !ringing()));
    }
}
