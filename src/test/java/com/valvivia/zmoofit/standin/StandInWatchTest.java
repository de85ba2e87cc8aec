package com.valvivia.zmoofit.standin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.veldetra.sdk.bean.BLEDevice;
import com.veldetra.sdk.bean.DeviceInfo;
import com.veldetra.sdk.bean.DeviceTime;
import com.veldetra.sdk.bean.FunctionList;
import com.veldetra.sdk.bean.MultiHealthData;
import com.veldetra.sdk.bean.SmartClock;
import com.veldetra.sdk.bean.StepData;
import com.veldetra.sdk.bean.constans.BleRequestPairStatusEnum;
import com.veldetra.sdk.bean.constans.HealthEnum;
import com.veldetra.sdk.callback.biz.ConnectCallback;
import com.veldetra.sdk.callback.biz.ScanCallBack;
import com.veldetra.sdk.callback.impl.listener.CommonListener;
import com.veldetra.sdk.callback.impl.listener.ConnectListener;
import com.veldetra.sdk.callback.impl.listener.ScanListener;
import com.veldetra.sdk.callback.manager.ListenerRouter;
import com.veldetra.sdk.config.BLEProtocolConfig;
import com.veldetra.sdk.config.BLEProtocolUtil;
import com.veldetra.sdk.manager.impl.BLEManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The SDK's own scan, connect, command and sync code against the stand-in watch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StandInWatchTest {

    private final List<Object[]> results = new ArrayList<>();
    private StandInWatch watch;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        watch = StandInWatch.install("S12 Watch", "C0:11:22:33:44:55");
        watch.setBattery(87);
        watch.setSteps(0, 4567, 89, 3210);
        BLEProtocolConfig config = new BLEProtocolConfig();
        config.mCommandWaitTime = 10;
        BLEProtocolUtil.getInstance().init(app, config);
        ListenerRouter.from(CommonListener.class).setCallBack((code, state, o) -> results.add(new Object[]{code, state, o}));
        // The SDK keeps its listeners in static routers: drop those an app test in this sandbox left.
        ListenerRouter.from(ConnectListener.class).release();
    }

    @After
    public void tearDown() {
        watch.remove();
        StandInWatch.pump(50);
        ListenerRouter.from(CommonListener.class).release();
    }

    /**
     * Waits for the first result of this code posted to the SDK's common callback; it must say
     * success.
     */
    private Object await(int code) {
        Object[][] hit = new Object[1][];
        assertTrue("no result " + code, StandInWatch.runUntil(() -> {
            for (Object[] r : results) {
                if ((Integer) r[0] == code) {
                    hit[0] = r;
                    return true;
                }
            }
            return false;
        }, 5000));
        results.remove(hit[0]);
        assertEquals(1, ((Byte) hit[0][1]).intValue());
        return hit[0][2];
    }

    @Test
    public void scanConnectSetAndSync() {
        List<BLEDevice> found = new ArrayList<>();
        ListenerRouter.from(ScanListener.class).setCallBack(new ScanCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFindDevice(BLEDevice device) {
                found.add(device);
            }

            @Override
            public void onFinished() {
            }
        });
        BLEManager.getInstance().startScanDevice();
        assertTrue(StandInWatch.runUntil(() -> !found.isEmpty(), 3000));
        BLEManager.getInstance().stopScanDevice();
        assertEquals("S12 Watch", found.get(0).getDeviceName());
        assertEquals("C0:11:22:33:44:55", found.get(0).getAddress());

        boolean[] connected = new boolean[1];
        ListenerRouter.from(ConnectListener.class).addListener(new ConnectCallback() {
            @Override
            public void onConnectStart() {
            }

            @Override
            public void onConnecting() {
            }

            @Override
            public void onConnectSuccess() {
                connected[0] = true;
            }

            @Override
            public void onConnectFailed() {
            }

            @Override
            public void onConnectBreak() {
            }
        });
        BLEManager.getInstance().connectDevice(found.get(0).getAddress());
        assertTrue(StandInWatch.runUntil(() -> connected[0], 5000));
        assertTrue(BLEManager.getInstance().isConnected());
        assertTrue(watch.isConnected());

        BLEManager.getInstance().getDeviceFunctionList();
        FunctionList list = (FunctionList) await(6);
        assertTrue(list.isSupportNewProtocol());
        assertTrue(list.isSupportBleBindInputKey());
        assertFalse(list.isSupportAes());
        assertEquals(5, list.getClockNumber());

        BLEManager.getInstance().getAllInfo();
        DeviceInfo info = (DeviceInfo) await(9);
        assertEquals(12, info.getProductId());
        assertEquals(34, info.getProjectId());
        assertEquals("1.5", info.getFirmwareId());

        BLEManager.getInstance().getBatteryLevel();
        assertEquals(87, await(4));

        // pairing: the phone offers a key, the wearer consents, the watch keeps the key
        BLEManager.getInstance().setBleRequestPairInfo("Ab3dEf6hIj9k");
        BLEManager.getInstance().setBleRequestPairStatus(BleRequestPairStatusEnum.PAIR_START);
        assertEquals(1, await(1034));
        BLEManager.getInstance().setBleRequestPairStatus(BleRequestPairStatusEnum.PAIR_SUCCESS);
        assertTrue(StandInWatch.runUntil(() -> "Ab3dEf6hIj9k".equals(watch.bindKey()), 3000));

        DeviceTime time = new DeviceTime();
        time.setYear(2024);
        time.setMonth(5);
        time.setDay(6);
        time.setHour(7);
        time.setMinute(8);
        time.setSecond(9);
        BLEManager.getInstance().setDeviceTime(time);
        await(5);
        assertArrayEquals(new int[]{2024, 5, 6, 7, 8, 9}, watch.deviceTime());

        SmartClock clock = new SmartClock();
        clock.setId(1);
        clock.setOpen(true);
        clock.setHour(7);
        clock.setMinute(30);
        clock.setRepeats(new boolean[]{true, false, false, false, false, false, true});
        BLEManager.getInstance().setSmartClocks(Arrays.asList(clock));
        assertTrue(StandInWatch.runUntil(() -> !watch.alarms().isEmpty(), 3000));
        SmartClock kept = watch.alarms().get(0);
        assertEquals(7, kept.getHour());
        assertEquals(30, kept.getMinute());
        assertTrue(kept.isOpen());
        assertTrue(kept.getRepeats()[6]);

        MultiHealthData sync = new MultiHealthData();
        sync.setType(HealthEnum.TYPE_STEP);
        sync.setCount(2);
        BLEManager.getInstance().syncMultiHealthData(sync);
        List<?> steps = (List<?>) await(1006);
        assertEquals(1, steps.size());
        StepData step = (StepData) steps.get(0);
        assertEquals(4567, step.getStep());
        assertEquals(89, step.getCalories());
        assertEquals(3210, step.getDistance());
        assertEquals(0, step.getDay());

        BLEManager.getInstance().syncStep(0);
        StepData legacy = (StepData) await(201);
        assertNotNull(legacy);
        assertEquals(4567, legacy.getStep());
    }
}
