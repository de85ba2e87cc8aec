package com.valvivia.zmoofit.keeplive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import com.valvivia.zmoofit.App;
import com.valvivia.zmoofit.constant.AppConstant;
import com.valvivia.zmoofit.moudle.PhoneAndWatchTestBase;
import com.valvivia.zmoofit.moudle.home.activity.MainActivity;
import com.valvivia.zmoofit.worker.service.WorkService;
import com.veldetra.sdk.config.BLEProtocolUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The keep-alive service and scan, system broadcasts, logs and crashes.
 */
public class BackgroundJobsTest extends PhoneAndWatchTestBase {

    private static String read(File file) {
        try {
            return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void keepAliveServiceShowsItsNotificationAndScansWhenAsked() {
        fetchCatalogue();
        start(MainActivity.class);
        // from Android 14 the app starts only its work service, not the foreground one
        Intent started;
        boolean work = false, keepAlive = false;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            work |= started.getComponent().getClassName().equals(WorkService.class.getName());
            keepAlive |= started.getComponent().getClassName().equals(ForegroundService.class.getName());
        }
        assertTrue(work);
        assertFalse(keepAlive);

        ForegroundService service = createService(ForegroundService.class);
        Notification notice = shadowOf(service).getLastForegroundNotification();
        assertNotNull(notice);
        assertEquals("h8", shadowOf(notice).getContentText().toString());
        assertEquals(MainActivity.class.getName(),
                shadowOf(notice.contentIntent).getSavedIntent().getComponent().getClassName());

        EventBus.getDefault().post("scan");
        assertTrue("no scan", until(() -> !shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner())
                .getActiveScans().isEmpty(), 3000));
    }

    @Test
    public void timeAndLanguageChangesOfThePhoneReachTheWatch() {
        connect();
        start(MainActivity.class);
        int times = watch.timesReceived(0x00, 0x09);
        int languages = watch.timesReceived(0x01, 0x15);
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        assertTrue("time not sent", until(() -> watch.timesReceived(0x00, 0x09) > times, 3000));
        app.sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        assertTrue("language not sent", until(() -> watch.timesReceived(0x01, 0x15) > languages, 3000));
    }

    @Test
    public void linkLogsMonitorLogAndCrashesAreKept() throws Exception {
        connect();
        assertTrue(until(() -> read(new File(AppConstant.getMonitorDir(), "monitor.txt")).contains("连接上设备"), 3000));
        assertTrue(read(BLEProtocolUtil.getInstance().getBlueFile()).contains("ble连接状态"));
        assertTrue(BLEProtocolUtil.getInstance().getBlueFile().getPath().startsWith(AppConstant.baseDir));

        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("watch face parser broke");
        });
        crashing.start();
        crashing.join();
        assertTrue(App.crashed);
        File[] crashes = new File(app.getFilesDir(), "crash").listFiles();
        assertNotNull(crashes);
        assertEquals(1, crashes.length);
        assertTrue(read(crashes[0]).contains("watch face parser broke"));
    }
}
