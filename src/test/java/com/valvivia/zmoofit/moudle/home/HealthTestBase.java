package com.valvivia.zmoofit.moudle.home;

import static org.junit.Assert.assertTrue;

import com.valvivia.zmoofit.HostsTestBase;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.moudle.home.activity.MainActivity;
import com.valvivia.zmoofit.moudle.home.fragment.HomeFragment;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.standin.StandInWatch;

/**
 * Health and sport screens of the app from the manifest, with the replacement vendor server
 * (the home screen asks it for app updates).
 */
public abstract class HealthTestBase extends HostsTestBase {

    protected static final String MAC = "C0:11:22:33:44:99";
    protected StandInWatch watch;

    /** The stand-in watch "ZW01" in range, not yet bound. */
    protected StandInWatch installWatch() {
        if (watch == null) {
            watch = installWatch("ZW01", MAC);
        }
        return watch;
    }

    /**
     * A stand-in watch "ZW01", held as bound the way a bind stores it, and connected by the app
     * with its function list and device info read.
     */
    protected void connectWatch() {
        installWatch();
        AppLocalData.getInstance().setDeviceName("ZW01");
        AppLocalData.getInstance().setAddress(MAC);
        AppLocalData.getInstance().setCompany("ANT");
        HBManager.getInstance().connectDevice(MAC, "ANT");
        assertTrue("not connected", until(() -> HBManager.getInstance().isDeviceConnected()
                && DataManager.getFunctionList() != null && DataManager.getDeviceInfo2() != null, 15000));
        pump();
    }

    /** A report frame of the watch (class 0x80): [0x80, id, length, 0, status, data...]. */
    protected static byte[] report(int id, int status, int... data) {
        byte[] frame = new byte[5 + data.length];
        frame[0] = (byte) 0x80;
        frame[1] = (byte) id;
        frame[2] = (byte) frame.length;
        frame[4] = (byte) status;
        for (int i = 0; i < data.length; i++) {
            frame[5 + i] = (byte) data[i];
        }
        return frame;
    }

    /** The main screen, once its home page has read its cards. */
    protected MainActivity startMain() {
        MainActivity main = start(MainActivity.class);
        StandInWatch.pump(500);
        return main;
    }

    protected HomeFragment home(MainActivity main) {
        return (HomeFragment) main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getSimpleName());
    }
}
