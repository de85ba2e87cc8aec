package com.valvivia.zmoofit.moudle.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.component.MsgItemLayout;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.moudle.device.activity.BatteryLowRemindActivity;
import com.valvivia.zmoofit.moudle.device.activity.DndModeActivity;
import com.valvivia.zmoofit.moudle.device.activity.DrinkWaterRemindActivity;
import com.valvivia.zmoofit.moudle.device.activity.HeartRateRemindActivity;
import com.valvivia.zmoofit.moudle.device.activity.LongsitRemindActivity;
import com.valvivia.zmoofit.moudle.device.activity.S30BatteryActivity;
import com.valvivia.zmoofit.moudle.device.activity.S30CustomLedActivity;
import com.valvivia.zmoofit.moudle.device.activity.S30CustomVibrateActivity;
import com.valvivia.zmoofit.moudle.device.activity.S30LedActivity;
import com.valvivia.zmoofit.moudle.device.activity.S30VibrateActivity;
import com.valvivia.zmoofit.moudle.device.activity.SmartClockActivity;
import com.valvivia.zmoofit.moudle.device.activity.SmartClockItemActivity;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.bean.LongsitRemind;
import com.valvivia.zmoofit.standin.StandInWatch;
import com.veldetra.sdk.bean.SmartClock;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Alarms, sedentary, drink water, heart-rate alarm, do-not-disturb, low
 * battery: each screen's settings reach the watch when the user leaves it.
 */
public class AlarmAndRemindersTest extends BoundWatchTestBase {

    @Test
    public void alarmAddedAndEditedReachesTheWatchOnBack() {
        // a new alarm is added below the app's first alarms, and the first one is set to 06:45
        SmartClockActivity list = start(SmartClockActivity.class);
        click(list.footerView);
        RecyclerView rows = list.findViewById(R.id.J6);
        click(rows.findViewHolderForAdapterPosition(0).itemView);

        ShadowActivity.IntentForResult edit = shadowOf(list).getNextStartedActivityForResult();
        SmartClockItemActivity editor = start(SmartClockItemActivity.class, edit.intent);
        click(editor.findViewById(R.id.C3));
        pick(6, 45);
        done(editor);
        shadowOf(list).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());

        click(list.findViewById(R.id.Zc));
        assertTrue(until(() -> !watch.alarms().isEmpty()));
        List<SmartClock> alarms = watch.alarms();
        assertEquals(list.clocks.size(), alarms.size());
        assertEquals(6, alarms.get(0).getHour());
        assertEquals(45, alarms.get(0).getMinute());
        assertTrue(alarms.get(0).isOpen());
        assertTrue(until(list::isFinishing));
    }

    @Test
    public void sedentaryReminderReachesTheWatchOnDone() {
        LongsitRemindActivity a = start(LongsitRemindActivity.class);
        tap((MsgItemLayout) a.findViewById(R.id.V3));
        click(a.findViewById(R.id.M3));
        pick(8, 30);
        click(a.findViewById(R.id.x3));
        pick(2);
        done(a);
        assertTrue(until(() -> watch.received(0x02, 0x03) != null));
        // on, every 90 min, with the lunch break (2), from 08:30 to 22:00, no reminder 12:00-14:00
        assertArrayEquals(bytes(1, 90, 2, 8, 30, 22, 0, 12, 0, 14, 0), watch.received(0x02, 0x03));
        assertTrue(until(a::isFinishing));
    }

    @Test
    public void sedentaryReminderNeverSetSendsTheDefaultsItShows() {
        // kept with period 0, as never set: the screen shows 10:00 to 22:00 every 60 minutes
        LongsitRemind unset = new LongsitRemind();
        unset.setStartHour(0);
        unset.setEndHour(0);
        unset.setTime(0);
        DataManager.saveLongsitRemind(unset);
        LongsitRemindActivity a = start(LongsitRemindActivity.class);
        tap((MsgItemLayout) a.findViewById(R.id.V3));
        // the end time and period pickers are confirmed as they open
        click(a.findViewById(R.id.q2));
        click(dialogWith(R.id.n6).findViewById(R.id.Za));
        click(a.findViewById(R.id.x3));
        click(dialogWith(R.id.m6).findViewById(R.id.Za));
        done(a);
        assertTrue(until(() -> watch.received(0x02, 0x03) != null));
        assertArrayEquals(bytes(1, 60, 2, 10, 0, 22, 0, 12, 0, 14, 0), watch.received(0x02, 0x03));
    }

    @Test
    public void drinkWaterReminderReachesTheWatchOnDoneAndKeepsTheCupCount() {
        DrinkWaterRemindActivity a = start(DrinkWaterRemindActivity.class);
        // the screen first reads the watch's reminder
        assertTrue(until(() -> watch.timesReceived(0x02, 0x0E) > 0));
        StandInWatch.pump(200);
        tap((MsgItemLayout) a.findViewById(R.id.V3));
        click(a.findViewById(R.id.M3));
        pick(9, 15);
        click(a.findViewById(R.id.q2));
        pick(20, 0);
        click(a.findViewById(R.id.k3));
        pick(1);
        click(a.findViewById(R.id.c2));
        pick(2);
        done(a);
        assertTrue(until(() -> watch.received(0x02, 0x0F) != null));
        assertArrayEquals(bytes(1, 9, 15, 20, 0, 45), watch.received(0x02, 0x0F));
        assertTrue(until(a::isFinishing));
        assertEquals(3, DataManager.getDrinkWaterRemind().getCount());
    }

    @Test
    public void heartRateAlarmReachesTheWatchOnDone() {
        HeartRateRemindActivity a = start(HeartRateRemindActivity.class);
        tap((MsgItemLayout) a.findViewById(R.id.D2));
        click(a.findViewById(R.id.E2));
        pick(30);
        done(a);
        assertTrue(until(() -> watch.received(0x02, 0x09) != null));
        // on, above 150 bpm (the minimum stays 40)
        assertArrayEquals(bytes(1, 150, 40), watch.received(0x02, 0x09));
        assertTrue(a.isFinishing());
    }

    @Test
    public void doNotDisturbReachesTheWatchOnDone() {
        DndModeActivity a = start(DndModeActivity.class);
        tap((MsgItemLayout) a.findViewById(R.id.V3));
        click(a.findViewById(R.id.M3));
        pick(22, 0);
        click(a.findViewById(R.id.q2));
        pick(7, 30);
        done(a);
        assertTrue(until(() -> watch.received(0x02, 0x07) != null));
        assertArrayEquals(bytes(1, 22, 0, 7, 30), watch.received(0x02, 0x07));
        assertTrue(until(a::isFinishing));
        assertTrue(DataManager.getDndMode().isEnabled());
    }

    @Test
    public void lowBatteryReminderReachesTheWatchOnDone() {
        BatteryLowRemindActivity a = start(BatteryLowRemindActivity.class);
        tap((MsgItemLayout) a.findViewById(R.id.L1));
        click(a.findViewById(R.id.M1));
        pick(5);
        done(a);
        assertTrue(until(() -> watch.received(0x02, 0x15) != null));
        // on, at 15 %, three times every 30 min
        assertArrayEquals(bytes(1, 15, 3, 30), watch.received(0x02, 0x15));
        assertTrue(until(a::isFinishing));
        assertTrue(DataManager.getLowBatteryRemind().isOpen());
    }

    @Test
    public void leavingWhileTheWatchIsAwayKeepsTheScreenAndSendsNothing() {
        DndModeActivity a = start(DndModeActivity.class);
        tap((MsgItemLayout) a.findViewById(R.id.V3));
        watch.setInRange(false);
        assertTrue(until(() -> !HBManager.getInstance().isDeviceConnected()));
        done(a);
        StandInWatch.pump(300);
        assertFalse(a.isFinishing());
        assertEquals(a.getString(R.string.v6), ShadowToast.getTextOfLatestToast());
        assertNull(watch.received(0x02, 0x07));
    }

    /** The screen the opener just asked for, opened and then made again as when the phone is turned. */
    private static <T extends Activity> T turned(Activity opener, Class<T> type) {
        return Robolectric.buildActivity(type, shadowOf(opener).getNextStartedActivity()).setup().recreate().get();
    }

    @Test
    public void reminderLightAndVibrationScreensTurnedWithThePhoneStillHandBackTheirSetting() {
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        Object[] got = new Object[5];
        S30LedActivity.start(opener, setting -> got[0] = setting);
        done(turned(opener, S30LedActivity.class));
        S30CustomLedActivity.start(opener, setting -> got[1] = setting);
        done(turned(opener, S30CustomLedActivity.class));
        S30BatteryActivity.start(opener, color -> got[2] = color);
        done(turned(opener, S30BatteryActivity.class));
        S30VibrateActivity.start(opener, params -> got[3] = params);
        done(turned(opener, S30VibrateActivity.class));
        S30CustomVibrateActivity.start(opener, setting -> got[4] = setting);
        done(turned(opener, S30CustomVibrateActivity.class));
        for (Object setting : got) {
            assertNotNull(setting);
        }
    }
}
