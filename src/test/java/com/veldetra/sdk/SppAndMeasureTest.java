package com.veldetra.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.os.Looper;

import com.veldetra.sdk.bean.OneKeyMeasureData;
import com.veldetra.sdk.bluetooth.bt.biz.client.BtClient;
import com.veldetra.sdk.callback.biz.OtaStatusCallBack;
import com.veldetra.sdk.callback.impl.listener.OtaStatusListener;
import com.veldetra.sdk.callback.manager.ListenerRouter;
import com.veldetra.sdk.config.BLEProtocolUtil;
import com.veldetra.sdk.manager.OneKeyMeasureStateManager;
import com.veldetra.sdk.protocol.wrapper.OtaCmdWrapper;
import com.veldetra.sdk.spp.SppDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.shadow.api.Shadow;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SppAndMeasureTest {

    @Test
    public void sppWritesAndReadsOtaFrames() throws Exception {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:FF");
        boolean[] connected = {false};
        SppDelegate spp = new SppDelegate(device, new SppDelegate.CallBack() {
            @Override public void onSppConnectFail() { fail("connect failed"); }
            @Override public void onSppConnectSuccess() { connected[0] = true; }
        });
        spp.connect();
        for (int i = 0; i < 100 && !connected[0]; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(connected[0]);
        assertTrue(spp.isConnected());

        Field f = SppDelegate.class.getDeclaredField("mSocket");
        f.setAccessible(true);
        BluetoothSocket socket = (BluetoothSocket) f.get(spp);
        ShadowBluetoothSocket shadowSocket = Shadow.extract(socket);

        byte[] query = OtaCmdWrapper.upgradeStatus().getData();
        spp.writeByte(query);
        InputStream sink = shadowSocket.getOutputStreamSink();
        byte[] got = new byte[query.length];
        int n = sink.read(got);
        assertEquals(query.length, n);
        assertArrayEquals(query, got);

        List<Integer> status = new ArrayList<>();
        ListenerRouter.from(OtaStatusListener.class).setCallBack(new OtaStatusCallBack() {
            @Override public void onGroupCheck(int a, int b, int[] c) {}
            @Override public void onStartUpgrade(int a, int b, int c) {}
            @Override public void onStopUpgrade(int a) {}
            @Override public void onSubcontractingInfoExchange(int a, int b) {}
            @Override public void onUpgradeChanged(int a, int b, int c, int d) {}
            @Override public void onUpgradeNotification(int a, int b, int c) {}
            @Override public void onUpgradeStatus(int s) { status.add(s); }
        });
        spp.startReadThread();
        shadowSocket.getInputStreamFeeder().write(new byte[]{0x05, (byte) 0x87, 8, 0, 1, 0, 0, 0});
        shadowSocket.getInputStreamFeeder().flush();
        for (int i = 0; i < 100 && status.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, status.size());
        assertEquals(0, (int) status.get(0));
        spp.release();
        assertFalse(spp.isConnected());
    }

    /** An upgrade cancelled while its SPP link is still coming up: the link is not kept nor reported. */
    @Test
    public void sppReleasedWhileConnectingStaysClosed() throws Exception {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:FF");
        List<String> calls = new ArrayList<>();
        SppDelegate spp = new SppDelegate(device, new SppDelegate.CallBack() {
            @Override public void onSppConnectFail() { calls.add("fail"); }
            @Override public void onSppConnectSuccess() { calls.add("success"); }
        });
        spp.connect();
        spp.release();
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(new ArrayList<String>(), calls);
        assertFalse(spp.isConnected());
    }

    /** A paired watch whose call audio is not yet linked: connecting asks the headset profile for it. */
    @Test
    public void btConnectOfPairedWatchStartsTheHeadsetLink() {
        Application app = RuntimeEnvironment.getApplication();
        BLEProtocolUtil.getInstance().init(app);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice("AA:BB:CC:DD:EE:01");
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        BluetoothHeadset headset = Shadow.newInstanceOf(BluetoothHeadset.class);
        shadowOf(adapter).setProfileProxy(BluetoothProfile.HEADSET, headset);
        BtClient client = BtClient.getInstance();
        client.init(device);
        try {
            client.connect(device);
            assertTrue(client.isConnecting());
            assertEquals(BluetoothProfile.STATE_CONNECTED, headset.getConnectionState(device));
        } finally {
            client.release();
        }
    }

    @Test
    public void oneKeyMeasureCompletesWithWhatArrivedAfterTimeout() {
        OneKeyMeasureStateManager m = OneKeyMeasureStateManager.getInstance();
        List<OneKeyMeasureData> complete = new ArrayList<>();
        m.setOnMeasureCompleteListener(complete::add);

        m.startMeasure();
        assertFalse(m.updateMeasureData(255, 255, 255, 255));
        m.updateMeasureData(255, 97, 255, 255);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(1, complete.size());
        assertEquals(97, complete.get(0).getBo());
        assertEquals(0, complete.get(0).getHr());
    }
}
