package com.valvivia.zmoofit.sdk.ota;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.moudle.PhoneAndWatchTestBase;
import com.valvivia.zmoofit.moudle.device.activity.FirmwareUpdateActivity;
import com.valvivia.zmoofit.moudle.home.activity.MainActivity;
import com.valvivia.zmoofit.sdk.HBManager;
import com.veldetra.sdk.bean.OtaBean;
import com.veldetra.sdk.ota.OtaUpdate;
import com.veldetra.sdk.ota.OtaUpdateCallBack;
import com.veldetra.sdk.util.ByteDataConvertUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Random;

/**
 * The rules the firmware upgrades rest on: no upgrade without a connection or below 40 % battery,
 * "no new version" (217), and the packets a group check of the watch misses are sent again.
 */
public class OtaRulesTest extends PhoneAndWatchTestBase {

    private static int packetsSent(List<byte[]> writes, int packet) {
        int n = 0;
        for (byte[] w : writes) {
            if (w.length > 8 && w[0] == 0x05 && w[1] == 0x04 && ByteDataConvertUtil.bytesToInt(w, 4, 4) == packet) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void upgradeRefusedWithoutConnectionOrBelow40Percent() {
        watch.setBattery(39);
        connect();
        devicePage();
        FirmwareUpdateActivity screen = start(FirmwareUpdateActivity.class);
        screen.findViewById(R.id.C).performClick();
        pump();
        assertEquals("E1", ShadowToast.getTextOfLatestToast());

        watch.setInRange(false);
        assertTrue(until(() -> !HBManager.getInstance().isDeviceConnected(), 5000));
        screen.findViewById(R.id.C).performClick();
        pump();
        assertEquals("v6", ShadowToast.getTextOfLatestToast());
        assertNull("an upgrade reached the watch", watch.received(0x05, 0x07));
    }

    @Test
    public void noNewerFirmwareIs217() {
        watch.setDeviceInfo(1, 1, "1.0", "1.2", "1.2", "1.0");
        connect();
        MainActivity main = devicePage();
        pump();
        assertFalse(main.findViewById(R.id.F4).isShown());
        FirmwareUpdateActivity screen = start(FirmwareUpdateActivity.class);
        screen.findViewById(R.id.C).performClick();
        assertTrue(until(() -> "r5".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertNull("an upgrade reached the watch", watch.received(0x05, 0x07));
    }

    @Test
    public void packetsTheGroupCheckMissesAreSentAgain() {
        connect();
        byte[] image = new byte[30000];
        new Random(3).nextBytes(image);
        OtaBean bean = new OtaBean();
        bean.setType(1);
        bean.setValues(image);
        boolean[] done = new boolean[1];
        OtaUpdate ota = new OtaUpdate();
        ota.setOtaUpdateCallBack(new OtaUpdateCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onFail(int code) {
            }
        });
        ota.startOtaUpgrade(bean);
        assertTrue(until(() -> packetsSent(watch.writes(), 9) > 0, 10000));
        // the watch's group check reports packet 3 missing: [cls 5, id 5|0x80, length, 0, ok, 5, count (4), packet (4)]
        watch.send(frame(0x05, 0x85, 1, 5, 1, 0, 0, 0, 3, 0, 0, 0));
        assertTrue("not finished", until(() -> done[0], 30000));
        assertEquals(2, packetsSent(watch.writes(), 3));
        assertArrayEquals(image, watch.otaFile(1));
    }
}
