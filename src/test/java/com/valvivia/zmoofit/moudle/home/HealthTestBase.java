package com.valvivia.zmoofit.moudle.home;

import com.valvivia.zmoofit.HostsTestBase;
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
        storeBound("ZW01", MAC, null);
        HBManager.getInstance().connectDevice(MAC, "ANT");
        awaitLinked();
        pump();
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
