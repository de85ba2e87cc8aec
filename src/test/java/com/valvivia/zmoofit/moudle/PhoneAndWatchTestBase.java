package com.valvivia.zmoofit.moudle;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.moudle.home.activity.MainActivity;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.standin.AppWithWatchTestBase;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app with its hosts, the stand-in watch being of the server's model 1/1 (firmware, image and
 * font 1.0). {@link #connect()} holds it as bound and lets the app reconnect to it.
 */
public abstract class PhoneAndWatchTestBase extends AppWithWatchTestBase {

    @Before
    public void modelOneOne() {
        // a phone grants the normal permissions of the manifest at install
        shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET);
        watch.setDeviceInfo(1, 1, "1.0", "1.0", "1.0", "1.0");
    }

    /** Bound and connected, with the watch's function list and versions read. */
    protected void connect() {
        storeBoundWatch();
        HBManager.getInstance().reconnectLast();
        awaitLinked();
    }

    /** The main screen open on the device page, once it has shown the watch's battery. */
    protected MainActivity devicePage() {
        MainActivity main = openDeviceTab();
        assertTrue("no battery shown", until(() -> AppLocalData.getInstance().getBattery() > 0, 5000));
        return main;
    }

    /** The main screen open on the mine page. */
    protected MainActivity minePage() {
        MainActivity main = openTab(R.id.Z7);
        pump();
        return main;
    }

    /** The confirm dialog now showing with this title, or null. */
    protected static AlertDialog confirm(String title) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()
                    && title.equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()))) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }
}
