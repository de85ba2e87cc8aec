package com.valvivia.zmoofit.moudle.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mmkv.MMKV;
import com.valvivia.zmoofit.HostsTestBase;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.component.DialogLayout;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.db.preferences.base.MMKVCreator;
import com.valvivia.zmoofit.db.preferences.base.SpUtils;
import com.valvivia.zmoofit.moudle.home.activity.MainActivity;
import com.valvivia.zmoofit.moudle.home.fragment.HomeFragment;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.standin.StandInWatch;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Health and sport screens of the app from the manifest, with the replacement vendor server
 * (the home screen asks it for app updates).
 */
public abstract class HealthTestBase extends HostsTestBase {

    protected static final String MAC = "C0:11:22:33:44:99";
    protected StandInWatch watch;

    /**
     * The app's key-value store object outlives a test in the same sandbox (a singleton holds it):
     * each test starts as a fresh install with an empty one.
     */
    @Before
    public void freshStore() {
        ((MMKVCreator) SpUtils.getInstance().getCreator()).mmkv = MMKV.mmkvWithID("health-" + System.nanoTime());
    }

    @After
    public void removeWatch() {
        if (watch != null) {
            watch.remove();
            StandInWatch.pump(50);
        }
    }

    /** The stand-in watch "ZW01" in range, not yet bound. */
    protected StandInWatch installWatch() {
        if (watch == null) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT);
            watch = StandInWatch.install("ZW01", MAC);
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
        assertTrue("not connected", StandInWatch.runUntil(() -> HBManager.getInstance().isDeviceConnected()
                && DataManager.getFunctionList() != null && DataManager.getDeviceInfo2() != null, 15000));
        StandInWatch.pump(300);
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

    protected MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandInWatch.pump(500);
        return main;
    }

    protected HomeFragment home(MainActivity main) {
        return (HomeFragment) main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getSimpleName());
    }

    /** Starts the activity that the given one last started, through its whole start. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        StandInWatch.pump(300);
        return controller.get();
    }

    /** Answers the dialog shown last with its confirm (right) or cancel (left) button. */
    protected static void answerDialog(boolean confirm) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            throw new AssertionError("no dialog showing");
        }
        DialogLayout buttons = dialog.findViewById(R.id.m0);
        (confirm ? buttons.rightTextView : buttons.leftTextView).performClick();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** All the text the view and its children show, joined. */
    protected static String text(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
