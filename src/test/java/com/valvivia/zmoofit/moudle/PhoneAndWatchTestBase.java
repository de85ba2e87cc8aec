package com.valvivia.zmoofit.moudle;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.moudle.home.activity.MainActivity;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.standin.AppWithWatchTestBase;
import com.valvivia.zmoofit.standin.StandInWatch;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The app with its hosts, the stand-in watch being of the server's model 1/1 (firmware, image and
 * font 1.0). {@link #connect()} holds it as bound and lets the app reconnect to it; screens are
 * started with the intents the app builds and closed after the test.
 */
public abstract class PhoneAndWatchTestBase extends AppWithWatchTestBase {

    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void modelOneOne() {
        // a phone grants the normal permissions of the manifest at install
        shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET);
        watch.setDeviceInfo(1, 1, "1.0", "1.0", "1.0", "1.0");
    }

    @After
    public void closeStarted() {
        for (int i = started.size() - 1; i >= 0; i--) {
            started.get(i).close();
        }
    }

    /** Bound and connected, with the watch's function list and versions read. */
    protected void connect() {
        storeBoundWatch();
        HBManager.getInstance().reconnectLast();
        assertTrue("watch not connected", until(() -> HBManager.getInstance().isDeviceConnected()
                && DataManager.getFunctionList() != null && DataManager.getDeviceInfo2() != null, 15000));
    }

    /** Starts a screen through its whole start, with this intent. */
    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        started.add(controller);
        controller.setup();
        pump();
        return controller.get();
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(app, type));
    }

    /** The main screen open on the device page, once it has shown the watch's battery. */
    protected MainActivity devicePage() {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.W7).performClick();
        assertTrue("no battery shown", until(() -> AppLocalData.getInstance().getBattery() > 0, 5000));
        return main;
    }

    /** Starts the screen that this one started last; it must be of this type. */
    protected <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return start(type, intent);
    }

    protected static boolean until(BooleanSupplier done, long millis) {
        return StandInWatch.runUntil(done, millis);
    }

    protected static void pump() {
        StandInWatch.pump(300);
    }
}
