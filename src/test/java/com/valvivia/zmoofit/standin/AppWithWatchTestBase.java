package com.valvivia.zmoofit.standin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;
import android.text.TextUtils;

import com.valvivia.zmoofit.HostsTestBase;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.moudle.home.activity.MainActivity;
import com.valvivia.zmoofit.worker.service.WorkService;

import org.junit.Before;

/**
 * The app from the manifest with its hosts: the replacement server and a stand-in watch named
 * {@link #NAME} from the server's watch catalogue, in range, with the phone's Bluetooth and
 * location on and the permissions the scan asks for granted.
 */
public abstract class AppWithWatchTestBase extends HostsTestBase {

    protected static final String NAME = "ZW01";
    protected static final String MAC = "C0:11:22:33:44:77";
    protected static final String KEY = "Mk4NNB3hER5T";

    protected StandInWatch watch;

    @Before
    public void installWatch() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS, Manifest.permission.FOREGROUND_SERVICE,
                Manifest.permission.BLUETOOTH_ADVERTISE);
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setLocationEnabled(true);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        watch = installWatch(NAME, MAC);
    }

    /**
     * The main screen's device tab (ids as the screens bind them: W7 the tab).
     */
    protected MainActivity openDeviceTab() {
        MainActivity main = openTab(R.id.W7);
        assertTrue(until(() -> main.findViewById(R.id.z8) != null, 2000));
        return main;
    }

    /**
     * What a bind leaves: the watch's name, address and company stored by the app, and the
     * pairing key the wearer confirmed kept on both sides.
     */
    protected void storeBoundWatch() {
        watch.setBindKey(KEY);
        storeBound(NAME, MAC, KEY);
    }

    /**
     * The watch catalogue job as the app runs it on start: WorkService's CompanyWorker asks
     * the server and stores the list.
     */
    protected void fetchCatalogue() {
        createService(WorkService.class);
        assertTrue("no watch catalogue", until(() -> !TextUtils.isEmpty(AppLocalData.getInstance().getSmartWatchDevice()), 5000));
    }
}
