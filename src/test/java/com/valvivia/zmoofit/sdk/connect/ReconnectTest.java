package com.valvivia.zmoofit.sdk.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import com.valvivia.zmoofit.moudle.home.activity.MainActivity;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.standin.AppWithWatchTestBase;
import com.valvivia.zmoofit.standin.StandInWatch;

import org.junit.Test;

/**
 * The app reconnects by itself to the watch bound before: when the main screen starts, and
 * after the link is lost.
 */
public class ReconnectTest extends AppWithWatchTestBase {

    @Test
    public void reconnectsOnStartAndAfterLinkLoss() {
        storeBoundWatch();
        start(MainActivity.class);
        assertTrue("not reconnected on start", StandInWatch.runUntil(() -> HBManager.getInstance().isDeviceConnected(), 10000));
        // the watch knows this phone: no new pairing is asked for
        assertNull(watch.setting(46));
        assertEquals(KEY, watch.bindKey());

        watch.disconnect();
        assertTrue(StandInWatch.runUntil(() -> !HBManager.getInstance().isDeviceConnected(), 2000));
        assertTrue("not reconnected after the link was lost",
                StandInWatch.runUntil(() -> HBManager.getInstance().isDeviceConnected() && watch.isConnected(), 10000));
    }

    /**
     * With Bluetooth off the app does not try; once it is back on (the system's broadcast) it
     * reconnects.
     */
    @Test
    public void reconnectsWhenBluetoothIsBackOn() {
        storeBoundWatch();
        start(MainActivity.class);
        assertTrue(StandInWatch.runUntil(() -> HBManager.getInstance().isDeviceConnected(), 10000));
        watch.disconnect();
        bluetooth(false);
        assertTrue(StandInWatch.runUntil(() -> !HBManager.getInstance().isDeviceConnected(), 2000));
        StandInWatch.pump(4000);
        assertFalse(watch.isConnected());

        bluetooth(true);
        assertTrue("not reconnected when Bluetooth came back",
                StandInWatch.runUntil(() -> HBManager.getInstance().isDeviceConnected() && watch.isConnected(), 10000));
    }

    private void bluetooth(boolean on) {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(on);
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, on ? BluetoothAdapter.STATE_ON : BluetoothAdapter.STATE_OFF));
    }
}
