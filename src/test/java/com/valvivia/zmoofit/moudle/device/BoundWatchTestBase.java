package com.valvivia.zmoofit.moudle.device;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Switch;

import com.valvivia.zmoofit.HostsTestBase;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.component.MsgItemLayout;
import com.valvivia.zmoofit.component.wheel.WheelPicker;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.connect.ConnectManager;
import com.valvivia.zmoofit.standin.StandInWatch;

import org.junit.Before;

/**
 * A watch bound earlier, as the app keeps it (name, address, company and pairing key), that the
 * app reconnects to on start; the settings screens are then driven through their views.
 */
public abstract class BoundWatchTestBase extends HostsTestBase {

    protected static final String MAC = "C0:11:22:33:44:66";
    protected static final String KEY = "Ab3dEf6hIj9k";

    protected StandInWatch watch;

    @Before
    public void bindWatch() {
        watch = installWatch("ZW01", MAC);
        watch.setBindKey(KEY);
        // besides the common settings it offers message dialog styles (vibrate, light, both),
        // three custom blood-sugar ranges and screen-on times of 5, 10 and 15 s
        watch.setFunction(8, 6, true);
        watch.setFunctionRecord(62, (byte) 0x0E);
        watch.setFunction(8, 4, true);
        watch.setFunctionRecord(60, (byte) 3, (byte) 1);
        watch.setFunctionRecord(16, (byte) 5, (byte) 15, (byte) 5, (byte) 5);
        storeBound("ZW01", MAC, KEY);
        HBManager.getInstance().reconnectLast();
        // connected as the app counts it: the watch's function list is in and the bind is done
        assertTrue("watch not connected", until(() -> ConnectManager.getInstance().isConnected(), 10000));
    }

    /** The title bar's right view: the screens' "done", which sends what was set. */
    protected static void done(Activity activity) {
        activity.findViewById(R.id.od).performClick();
    }

    /** A finger tap on a switch row. */
    protected static void tap(MsgItemLayout row) {
        Switch s = row.checkSwitch;
        s.setPressed(true);
        s.performClick();
        s.setPressed(false);
    }

    /** The wheel dialog now shown: turns its wheels to these positions and confirms. */
    protected static void pick(int... positions) {
        int[] wheels = positions.length == 1 ? new int[]{R.id.m6} : new int[]{R.id.n6, R.id.o6};
        Dialog dialog = dialogWith(wheels[0]);
        for (int i = 0; i < positions.length; i++) {
            ((WheelPicker<?>) dialog.findViewById(wheels[i])).setCurrentPosition(positions[i]);
        }
        click(dialog.findViewById(R.id.Za));
    }

    protected static byte[] bytes(int... values) {
        byte[] out = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            out[i] = (byte) values[i];
        }
        return out;
    }
}
