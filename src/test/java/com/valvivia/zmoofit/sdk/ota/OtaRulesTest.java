package com.valvivia.zmoofit.sdk.ota;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.moudle.PhoneAndWatchTestBase;
import com.valvivia.zmoofit.moudle.device.activity.FirmwareUpdateActivity;
import com.valvivia.zmoofit.moudle.home.activity.MainActivity;
import com.valvivia.zmoofit.sdk.HBManager;
import com.veldetra.sdk.bean.OtaBean;
import com.veldetra.sdk.ota.OtaUpdate;
import com.veldetra.sdk.ota.OtaUpdateCallBack;
import com.veldetra.sdk.protocol.wrapper.OtaCmdWrapper;
import com.veldetra.sdk.util.ByteDataConvertUtil;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.UUID;

/**
 * The rules the firmware upgrades rest on: no upgrade without a connection or below 40 % battery,
 * "no new version" (217), the packets a group check of the watch misses are sent again, and the
 * watch's upgrade notification is answered over the serial link too.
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
        OtaUpdate ota = otaSettingOnSuccess(done);
        ota.startOtaUpgrade(bean);
        assertTrue(until(() -> packetsSent(watch.writes(), 9) > 0, 10000));
        // the watch's group check reports packet 3 missing: [cls 5, id 5|0x80, length, 0, ok, 5, count (4), packet (4)]
        watch.send(frame(0x05, 0x85, 1, 5, 1, 0, 0, 0, 3, 0, 0, 0));
        assertTrue("not finished", until(() -> done[0], 30000));
        assertEquals(2, packetsSent(watch.writes(), 3));
        assertArrayEquals(image, watch.otaFile(1));
    }

    @Test
    public void upgradeOverSppAnswersTheWatchsNotification() throws Exception {
        connect();
        // the watch is also paired for classic Bluetooth: music goes over the serial link
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(watch.getAddress());
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        OtaBean bean = new OtaBean();
        bean.setType(OtaBean.TYPE_LOCAL_MUSIC);
        bean.setValues(new byte[3000]);
        boolean[] done = new boolean[1];
        OtaUpdate ota = otaSettingOnSuccess(done);
        ota.startOtaUpgrade(bean);
        ShadowBluetoothSocket link = Shadow.extract(device.createRfcommSocketToServiceRecord(UUID.randomUUID()));
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        byte[] status = OtaCmdWrapper.upgradeStatus().getData();
        assertTrue("no status query", until(() -> drain(link, sent) >= status.length, 5000));
        assertArrayEquals(status, sent.toByteArray());
        // the watch reports the file complete: [cls 5, id 6|0x80, length, 0, ok, result 0, type 7, length (4)]
        link.getInputStreamFeeder().write(frame(0x05, 0x86, 1, 0, 7, 0xB8, 0x0B, 0, 0));
        link.getInputStreamFeeder().flush();
        byte[] notification = OtaCmdWrapper.upgradeNotification().getData();
        assertTrue("the notification was not answered", until(() -> drain(link, sent) >= status.length + notification.length, 5000));
        assertArrayEquals(notification, Arrays.copyOfRange(sent.toByteArray(), status.length, sent.size()));
        assertTrue(until(() -> done[0], 5000));
    }

    /** What the phone wrote to the serial link so far, added to sent; the count of all bytes sent. */
    private static int drain(ShadowBluetoothSocket link, ByteArrayOutputStream sent) {
        try {
            InputStream sink = link.getOutputStreamSink();
            while (sink.available() > 0) {
                sent.write(sink.read());
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return sent.size();
    }

    private static OtaUpdate otaSettingOnSuccess(boolean[] done) {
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
        return ota;
    }
}
