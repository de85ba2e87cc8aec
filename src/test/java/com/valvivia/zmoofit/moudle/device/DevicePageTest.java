package com.valvivia.zmoofit.moudle.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.moudle.device.activity.AIDialActivity;
import com.valvivia.zmoofit.moudle.device.activity.DndModeActivity;
import com.valvivia.zmoofit.moudle.device.activity.LocalMusicSettingActivity;
import com.valvivia.zmoofit.moudle.device.activity.MoreFunctionActivity;
import com.valvivia.zmoofit.moudle.device.activity.MyMapTrajectoryActivity;
import com.valvivia.zmoofit.moudle.device.activity.MyRouteActivity;
import com.valvivia.zmoofit.moudle.device.activity.PhoneRemindActivity;
import com.valvivia.zmoofit.moudle.device.activity.SmartClockActivity;
import com.valvivia.zmoofit.moudle.device.activity.SmartMsgActivity;
import com.valvivia.zmoofit.moudle.device.activity.SmsRemindActivity;
import com.valvivia.zmoofit.moudle.device.adapter.CoverAdapter;
import com.valvivia.zmoofit.moudle.device.fragment.DeviceFragment;
import com.valvivia.zmoofit.moudle.home.activity.MainActivity;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.connect.ConnectManager;
import com.valvivia.zmoofit.standin.AppWithWatchTestBase;
import com.valvivia.zmoofit.standin.StandInWatch;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The device tab of the main screen with the bound watch: what it shows of the watch and of
 * the server, unbinding it, and its rows opening their screens. Views are found by the ids the page binds (DeviceFragment_ViewBinding):
 * z8 battery, x9 firmware, i9 name, ea address, v6 covers, F4 firmware badge, z3 unbind, Cc add.
 */
public class DevicePageTest extends AppWithWatchTestBase {

    private MainActivity openDevicePage() {
        MainActivity main = openDeviceTab();
        assertTrue("not connected", StandInWatch.runUntil(() -> ConnectManager.getInstance().isConnected(), 10000));
        return main;
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void devicePageShowsTheWatch() {
        // a catalogue model (product 1, project 1) with older firmware than the server holds
        watch.setDeviceInfo(1, 1, "1.0", "1.0", "1.0", "1.0");
        watch.setFirmwareVersion("1.0.7");
        watch.setBattery(64);
        storeBoundWatch();
        MainActivity main = openDevicePage();

        assertTrue("battery", StandInWatch.runUntil(() -> "64%".equals(text(main, R.id.z8)), 5000));
        assertTrue("firmware version", StandInWatch.runUntil(() -> "v1.0.7".equals(text(main, R.id.x9)), 5000));
        assertEquals(NAME, text(main, R.id.i9));
        assertEquals(MAC, text(main, R.id.ea));
        // the server's covers of this model and its firmware news
        RecyclerView covers = main.findViewById(R.id.v6);
        assertTrue("covers", StandInWatch.runUntil(() -> ((CoverAdapter) covers.getAdapter()).getData().size() == 2
                && ((CoverAdapter) covers.getAdapter()).getData().get(0).getUrl() != null, 5000));
        assertTrue(((CoverAdapter) covers.getAdapter()).getData().get(0).getUrl().endsWith("/data/images/dial.png"));
        assertTrue("firmware badge", StandInWatch.runUntil(
                () -> main.findViewById(R.id.F4).getVisibility() == View.VISIBLE, 5000));
        // and the model's picture from the server's catalogue
        DeviceFragment page = (DeviceFragment) main.getSupportFragmentManager()
                .findFragmentByTag(DeviceFragment.class.getSimpleName());
        assertTrue("picture", StandInWatch.runUntil(() -> page.presenter.hasPreview, 5000));
    }

    @Test
    public void unbindForgetsTheWatch() {
        storeBoundWatch();
        MainActivity main = openDevicePage();
        main.findViewById(R.id.z3).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.Za).performClick();

        assertTrue(StandInWatch.runUntil(() -> !watch.isConnected(), 3000));
        assertEquals("", AppLocalData.getInstance().getAddress());
        assertEquals("", AppLocalData.getInstance().getCompany());
        assertEquals(View.VISIBLE, main.findViewById(R.id.Cc).getVisibility());
        // and the app does not come back to it
        StandInWatch.pump(4000);
        assertFalse(watch.isConnected());
        assertFalse(HBManager.getInstance().isDeviceConnected());
    }

    /** Each row of the page, as the binding wires it to OnClickEvent, opens its own screen. */
    @Test
    public void eachRowOpensItsScreen() {
        storeBoundWatch();
        MainActivity main = openDevicePage();
        int[] rows = {R.id.n3, R.id.I3, R.id.W2, R.id.l2, R.id.K3, R.id.P2, R.id.U2, R.id.f3, R.id.H1, R.id.I1,
                R.id.J1, R.id.Y2};
        Class<?>[] screens = {PhoneRemindActivity.class, SmartClockActivity.class, SmartMsgActivity.class,
                DndModeActivity.class, SmsRemindActivity.class, LocalMusicSettingActivity.class,
                MyMapTrajectoryActivity.class, MyRouteActivity.class, AIDialActivity.class, MyRouteActivity.class,
                MyRouteActivity.class, MoreFunctionActivity.class};
        for (int i = 0; i < rows.length; i++) {
            assertTrue(main.findViewById(rows[i]).performClick());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(main.getResources().getResourceEntryName(rows[i]), new ComponentName(main, screens[i]),
                    shadowOf(main).getNextStartedActivity().getComponent());
        }
    }
}
