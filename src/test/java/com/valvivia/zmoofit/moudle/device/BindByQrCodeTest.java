package com.valvivia.zmoofit.moudle.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.moudle.device.activity.CaptureActivity;
import com.valvivia.zmoofit.moudle.home.activity.MainActivity;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.standin.AppWithWatchTestBase;
import com.valvivia.zmoofit.standin.StandInWatch;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The code scanner binds the watch a vendor QR code names. The camera is not there; the
 * decoded text is handed to the screen as the decoder hands it.
 */
public class BindByQrCodeTest extends AppWithWatchTestBase {

    private static Result decoded(String text) {
        return new Result(text, null, null, BarcodeFormat.QR_CODE);
    }

    @Test
    public void qrCodeBinds() {
        // the device tab's code icon opens the scanner
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = openDeviceTab();
        main.findViewById(R.id.f5).performClick();
        Intent scanner = shadowOf(main).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scanner.getComponent().getClassName());
        CaptureActivity screen = start(CaptureActivity.class, scanner);
        screen.handleResult(decoded("https://www.scan-one.example/app?macAddress=C01122334477&name=ZW01"));
        assertTrue("not bound", StandInWatch.runUntil(() -> HBManager.getInstance().isDeviceConnected()
                && MAC.equals(AppLocalData.getInstance().getAddress()), 10000));
        assertEquals(NAME, AppLocalData.getInstance().getDeviceName());
        assertEquals("ANT", AppLocalData.getInstance().getCompany());
        assertEquals(AppLocalData.getInstance().getBleBindKey(), watch.bindKey());
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A code from another site, or one without a 12-digit address, asks to scan again and
     * connects nothing.
     */
    @Test
    public void foreignOrBrokenCodeIsRefused() {
        CaptureActivity screen = start(CaptureActivity.class);
        screen.handleResult(decoded("https://shop.example/app?macAddress=C01122334477&name=ZW01"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        screen.handleResult(decoded("https://www.scan-one.example/app?macAddress=C0:11:22:33:44:77"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        StandInWatch.pump(1000);
        assertFalse(watch.isConnected());
        assertFalse(HBManager.getInstance().isDeviceConnected());
        assertEquals("", AppLocalData.getInstance().getAddress());
    }
}
