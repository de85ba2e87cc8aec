package com.valvivia.zmoofit.moudle.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.component.MsgItemLayout;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.moudle.device.activity.DialogShowFunctionActivity;
import com.valvivia.zmoofit.moudle.device.activity.MoreFunctionActivity;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.connect.ConnectManager;
import com.valvivia.zmoofit.standin.StandInWatch;

import org.junit.Test;

/**
 * The rows of the device's "more" screen: display settings, find watch, restart,
 * shutdown and factory reset; and the rules they rest on.
 */
public class MoreFunctionRowsTest extends BoundWatchTestBase {

    @Test
    public void displaySettingsReachTheWatch() {
        // the switch starts from what the watch last reported: raise to wake on
        DataManager.setBacklightOn(true);
        MoreFunctionActivity a = start(MoreFunctionActivity.class);
        tap((MsgItemLayout) a.findViewById(R.id.k4));
        tap((MsgItemLayout) a.findViewById(R.id.Z1));
        click(a.findViewById(R.id.U3));
        pick(1);
        // the screen-on row starts from what the watch reports as the screen opens
        assertTrue(until(() -> watch.received(0x01, 0x32) != null));
        pump();
        click(a.findViewById(R.id.j2));
        pick(1);
        assertTrue(until(() -> watch.received(0x01, 0x33) != null));
        // raise to wake off, classroom mode on, 24-hour clock (0), screen on for 10 s
        assertArrayEquals(bytes(0), watch.received(0x01, 0x0D));
        assertArrayEquals(bytes(1), watch.received(0x01, 0x4A));
        assertArrayEquals(bytes(0), watch.received(0x01, 0x03));
        assertArrayEquals(bytes(10), watch.received(0x01, 0x33));

        // message dialog style: the one the watch reported is kept, the second style offered
        // (light) is sent on done
        assertNotNull(DataManager.getDialogShowFunctionItem());
        click(a.findViewById(R.id.i2));
        DialogShowFunctionActivity styles = start(DialogShowFunctionActivity.class, shadowOf(a).getNextStartedActivity());
        ListView list = styles.findViewById(R.id.M5);
        assertEquals(3, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        done(styles);
        assertTrue(until(() -> watch.setting(35) != null));
        byte[] style = watch.setting(35);
        assertEquals(2, style[style.length - 1]);
    }

    @Test
    public void screenOnDialogStartsAtTheLongestTimeOnceThatIsSet() {
        // screen-on times of 3, 8 and 13 s: the shortest is not one step
        watch.setFunctionRecord(16, (byte) 5, (byte) 13, (byte) 3, (byte) 5);
        watch.disconnect();
        assertTrue(until(() -> !ConnectManager.getInstance().isConnected()));
        assertTrue(StandInWatch.runUntil(() -> ConnectManager.getInstance().isConnected(), 10000));
        MoreFunctionActivity a = start(MoreFunctionActivity.class);
        assertTrue(until(() -> watch.received(0x01, 0x32) != null));
        pump();
        click(a.findViewById(R.id.j2));
        pick(2);
        assertTrue(until(() -> watch.received(0x01, 0x33) != null));
        // the screen opened again reads 13 s back, and its dialog, confirmed as it opens, keeps it
        MoreFunctionActivity again = start(MoreFunctionActivity.class);
        assertTrue(until(() -> watch.timesReceived(0x01, 0x32) == 2));
        pump();
        click(again.findViewById(R.id.j2));
        click(dialogWith(R.id.m6).findViewById(R.id.Za));
        assertTrue(until(() -> watch.timesReceived(0x01, 0x33) == 2));
        assertArrayEquals(bytes(13), watch.received(0x01, 0x33));
    }

    @Test
    public void findWatchRowRingsTheWatch() {
        MoreFunctionActivity a = start(MoreFunctionActivity.class);
        click(a.findViewById(R.id.t2));
        assertTrue(until(() -> watch.timesReceived(0x01, 0x0B) == 1));
    }

    @Test
    public void restartShutdownAndFactoryResetReachTheWatch() {
        MoreFunctionActivity a = start(MoreFunctionActivity.class);
        click(a.findViewById(R.id.B3));
        answerDialog(true);
        assertTrue(until(() -> watch.received(0x04, 0x07) != null));
        // the watch restarts, and the app links up with it again by itself
        assertTrue(until(() -> !watch.isConnected()));
        assertTrue(StandInWatch.runUntil(() -> ConnectManager.getInstance().isConnected(), 10000));

        click(a.findViewById(R.id.r2));
        answerDialog(true);
        assertTrue(until(() -> watch.received(0x04, 0x03) != null));
        assertNull(watch.bindKey());

        click(a.findViewById(R.id.G3));
        answerDialog(true);
        assertTrue(until(() -> watch.received(0x04, 0x01) != null));
        assertTrue(until(() -> !HBManager.getInstance().isDeviceConnected()));
    }

    @Test
    public void withoutABoundCompanyNothingIsSent() {
        DataManager.setBacklightOn(false);
        MoreFunctionActivity a = start(MoreFunctionActivity.class);
        MsgItemLayout raise = a.findViewById(R.id.k4);
        AppLocalData.getInstance().setCompany("");
        tap(raise);
        click(a.findViewById(R.id.t2));
        AppLocalData.getInstance().setCompany("ANT");
        tap(raise);
        assertTrue(until(() -> watch.received(0x01, 0x0D) != null));
        // only the second tap reached the watch, and no search for it either
        assertEquals(1, watch.timesReceived(0x01, 0x0D));
        assertArrayEquals(bytes(0), watch.received(0x01, 0x0D));
        assertEquals(0, watch.timesReceived(0x01, 0x0B));
    }

    @Test
    public void aFunctionTheWatchLacksHidesItsRow() {
        assertEquals(View.VISIBLE, start(MoreFunctionActivity.class).findViewById(R.id.t2).getVisibility());
        // the watch comes back without "find watch" in its function list
        watch.setFunction(4, 4, false);
        watch.disconnect();
        assertTrue(until(() -> !ConnectManager.getInstance().isConnected()));
        assertTrue(StandInWatch.runUntil(() -> ConnectManager.getInstance().isConnected(), 10000));
        MoreFunctionActivity a = start(MoreFunctionActivity.class);
        assertEquals(View.GONE, a.findViewById(R.id.t2).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.B3).getVisibility());
    }
}
