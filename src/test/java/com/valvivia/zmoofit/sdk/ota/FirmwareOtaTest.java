package com.valvivia.zmoofit.sdk.ota;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.moudle.PhoneAndWatchTestBase;
import com.valvivia.zmoofit.moudle.device.activity.FirmwareUpdateActivity;
import com.valvivia.zmoofit.moudle.device.activity.JLFirmwareActivity;
import com.valvivia.zmoofit.moudle.device.activity.ShareFirmwareActivity;
import com.valvivia.zmoofit.moudle.device.presenter.FirmwareUpdatePresenter;
import com.valvivia.zmoofit.moudle.device.presenter.JLUpdatePresenter;
import com.valvivia.zmoofit.moudle.device.presenter.ShareFirmwareUpdatePresenter;
import com.valvivia.zmoofit.moudle.home.activity.MainActivity;
import com.valvivia.zmoofit.sdk.connect.ConnectDelegate;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

/**
 * Firmware OTA from the server's newer firmware, and firmware from a shared file (.bin through
 * the watch's own upgrade, .ufw through the JieLi upgrade).
 */
public class FirmwareOtaTest extends PhoneAndWatchTestBase {

    private static byte[] serverFile(String name) throws Exception {
        return Files.readAllBytes(new File("stubs/server-data/firmware/" + name).toPath());
    }

    @Test
    public void upgradeFromDevicePage() throws Exception {
        connect();
        MainActivity main = devicePage();
        assertTrue("no update offered", until(() -> main.findViewById(R.id.F4).isShown(), 5000));
        main.findViewById(R.id.F4).performClick();
        FirmwareUpdateActivity screen = follow(main, FirmwareUpdateActivity.class);
        screen.findViewById(R.id.C).performClick();
        assertTrue("not upgraded", until(() -> screen.upgradeSuccess, 60000));
        assertArrayEquals(serverFile("firmware_1.1.0.bin"), watch.otaFile(1));
        assertArrayEquals(serverFile("image_1.1.0.bin"), watch.otaFile(2));
    }

    @Test
    public void sharedBinFileIsSentToTheWatch() throws Exception {
        connect();
        devicePage();
        byte[] image = new byte[3000];
        new Random(7).nextBytes(image);
        File file = new File(app.getCacheDir(), "zw01_src.bin");
        Files.write(file.toPath(), image);
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        Intent open = new Intent(Intent.ACTION_VIEW, Uri.fromFile(file));
        ShareFirmwareActivity screen = start(ShareFirmwareActivity.class, open);
        screen.findViewById(R.id.C).performClick();
        assertTrue("not sent", until(() -> screen.updateFinished, 30000));
        assertArrayEquals(image, watch.otaFile(2));
    }

    @Test
    public void sharedUfwFileGoesToTheJieLiUpgrade() throws Exception {
        watch.setJieLiUpgrade(true);
        connect();
        byte[] image = new byte[2000];
        new Random(5).nextBytes(image);
        File file = new File(app.getCacheDir(), "zw01.ufw");
        Files.write(file.toPath(), image);
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        ShareFirmwareActivity share = start(ShareFirmwareActivity.class, new Intent(Intent.ACTION_VIEW, Uri.fromFile(file)));
        JLFirmwareActivity screen = follow(share, JLFirmwareActivity.class);
        screen.findViewById(R.id.btn_firmware_update).performClick();
        assertTrue("not sent", until(() -> screen.upgradeSucceeded, 10000));
        assertArrayEquals(image, watch.jieliReceived());
    }

    @Test
    public void aFailedJieLiUpgradeLeavesReconnectingOn() throws Exception {
        connect();                                   // this watch lacks the JieLi service: sending fails
        File file = new File(app.getCacheDir(), "zw01.ufw");
        Files.write(file.toPath(), new byte[2000]);
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        ShareFirmwareActivity share = start(ShareFirmwareActivity.class, new Intent(Intent.ACTION_VIEW, Uri.fromFile(file)));
        JLFirmwareActivity screen = follow(share, JLFirmwareActivity.class);
        screen.findViewById(R.id.btn_firmware_update).performClick();
        assertTrue("not failed", until(() -> screen.presenter.upgradeFinished, 10000));
        assertTrue(ConnectDelegate.getInstance().autoReconnect);
    }

    @Test
    public void aStopWhileNoScreenIsAttachedEndsTheUpgrade() {
        JLUpdatePresenter jieli = new JLUpdatePresenter();
        jieli.prepareUpgrade("zw01.ufw", 1);
        jieli.otaCallback.onStop(0);
        assertFalse("JieLi", jieli.checkUpgrading());
        FirmwareUpdatePresenter server = new FirmwareUpdatePresenter();
        server.upgrading = true;
        server.otaCallback.onStop(0);
        assertFalse("server", server.showUpgradingTip());
        ShareFirmwareUpdatePresenter shared = new ShareFirmwareUpdatePresenter();
        shared.upgrading = true;
        shared.firmwareCallback.onStop(0);
        assertFalse("shared", shared.notifyIfUpgrading());
    }
}
