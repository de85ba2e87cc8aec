package com.valvivia.zmoofit.moudle.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.component.MsgItemLayout;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.moudle.device.activity.BloodSugarCustomEditActivity;
import com.valvivia.zmoofit.moudle.device.activity.BloodSugarCustomSettingActivity;
import com.valvivia.zmoofit.moudle.device.activity.HrMonitorActivity;
import com.valvivia.zmoofit.moudle.device.activity.LanguageActivity;
import com.valvivia.zmoofit.moudle.device.activity.PhysiologicalNewActivity;
import com.valvivia.zmoofit.moudle.device.activity.PhysiologicalSettingActivity;
import com.valvivia.zmoofit.moudle.mine.activity.MyGoalsActivity;
import com.valvivia.zmoofit.moudle.mine.activity.UnitSetActivity;
import com.valvivia.zmoofit.util.common.LocalLanguageMap;
import com.veldetra.sdk.bean.BloodSugarCustomSetting;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.Calendar;

/**
 * Period tracking, health auto-monitoring, blood-sugar ranges, watch language,
 * units, step goal.
 */
public class HealthAndUnitsTest extends BoundWatchTestBase {

    @Test
    public void periodSettingsAndTodaysStartReachTheWatchOnDone() {
        PhysiologicalNewActivity calendar = start(PhysiologicalNewActivity.class);
        click(calendar.findViewById(R.id.g2));
        ShadowActivity.IntentForResult open = shadowOf(calendar).getNextStartedActivityForResult();
        PhysiologicalSettingActivity settings = start(PhysiologicalSettingActivity.class, open.intent);
        click(settings.findViewById(R.id.l3));
        pick(3);
        click(settings.findViewById(R.id.f2));
        pick(9);
        tap((MsgItemLayout) settings.findViewById(R.id.U1));
        done(settings);
        shadowOf(calendar).receiveResult(open.intent, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        // today is marked as the start of a period
        click(calendar.findViewById(R.id.pa));
        done(calendar);
        assertTrue(until(() -> watch.received(0x02, 0x0B) != null));
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        // on, 30-day cycle, 6-day period, last one today, reminded 1 day ahead at 08:00
        assertArrayEquals(bytes(1, 30, 6, year & 0xFF, year >> 8, today.get(Calendar.MONTH) + 1,
                today.get(Calendar.DAY_OF_MONTH), 1, 8, 0), watch.received(0x02, 0x0B));
    }

    @Test
    public void heartRateMonitoringReachesTheWatchOnDone() {
        HrMonitorActivity a = start(HrMonitorActivity.class);
        MsgItemLayout detection = a.findViewById(R.id.h2);
        if (!detection.isChecked()) {
            tap(detection);
        }
        click(a.findViewById(R.id.J2));
        pick(2);
        click(a.findViewById(R.id.M3));
        pick(8, 0);
        click(a.findViewById(R.id.q2));
        pick(20, 30);
        done(a);
        assertTrue(until(() -> watch.setting(27) != null));
        // heart rate (1) on, every 30 min, 08:00 to 20:30
        byte[] sent = watch.setting(27);
        assertArrayEquals(bytes(1, 1, 30, 0, 8, 0, 20, 30), Arrays.copyOfRange(sent, sent.length - 8, sent.length));
        assertTrue(a.isFinishing());
    }

    @Test
    public void bloodSugarRangeAddedReachesTheWatchOnDone() {
        BloodSugarCustomSettingActivity list = start(BloodSugarCustomSettingActivity.class);
        addSevenToNineThirty(list);
        done(list);
        assertTrue(until(() -> watch.setting(34) != null));
        // one range: id 0, on, 07:00 to 09:30, between 3.9 and 7.8 mmol/L (sent high first)
        assertArrayEquals(bytes(1, 8, 0, 1, 7, 0, 9, 30, 78, 39), watch.setting(34));
        assertTrue(until(list::isFinishing));
        assertEquals(1, DataManager.getBloodSugarSettings().size());
    }

    @Test
    public void noBloodSugarRangeIsOfferedOnceTheWatchsThreeAreTaken() {
        // two ranges kept from before (ids 0 and 1); the watch holds three
        BloodSugarCustomSetting first = new BloodSugarCustomSetting();
        BloodSugarCustomSetting second = new BloodSugarCustomSetting();
        second.setId(1);
        DataManager.saveBloodSugarSettings(Arrays.asList(first, second));
        BloodSugarCustomSettingActivity list = start(BloodSugarCustomSettingActivity.class);
        assertTrue(list.adapter.hasFooterLayout());
        addSevenToNineThirty(list);
        // the third range fills the watch's three: the add row is gone
        assertEquals(3, list.settings.size());
        assertFalse(list.adapter.hasFooterLayout());
    }

    /** Adds the range 07:00 to 09:30 through the edit screen. */
    private void addSevenToNineThirty(BloodSugarCustomSettingActivity list) {
        click(list.footerView);
        ShadowActivity.IntentForResult open = shadowOf(list).getNextStartedActivityForResult();
        BloodSugarCustomEditActivity edit = start(BloodSugarCustomEditActivity.class, open.intent);
        click(edit.findViewById(R.id.M3));
        pick(7, 0);
        click(edit.findViewById(R.id.q2));
        pick(9, 30);
        done(edit);
        shadowOf(list).receiveResult(open.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
    }

    @Test
    public void bloodSugarRangeEndingBeforeItStartsIsRefused() {
        BloodSugarCustomSettingActivity list = start(BloodSugarCustomSettingActivity.class);
        click(list.footerView);
        BloodSugarCustomEditActivity edit = start(BloodSugarCustomEditActivity.class,
                shadowOf(list).getNextStartedActivityForResult().intent);
        click(edit.findViewById(R.id.M3));
        pick(10, 0);
        click(edit.findViewById(R.id.q2));
        pick(9, 0);
        done(edit);
        assertFalse(edit.isFinishing());
    }

    @Test
    public void watchLanguagePickedIsSetOnTheWatch() {
        LanguageActivity a = start(LanguageActivity.class);
        ListView list = a.findViewById(R.id.lv_list_view);
        LocalLanguageMap.LocalLanguage german = null;
        int row = 0;
        for (; row < list.getAdapter().getCount(); row++) {
            german = (LocalLanguageMap.LocalLanguage) list.getAdapter().getItem(row);
            if (german.deviceId == 4) {
                break;
            }
        }
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        assertTrue(until(() -> watch.received(0x01, 0x15) != null));
        assertArrayEquals(bytes(4), watch.received(0x01, 0x15));
        assertTrue(until(a::isFinishing));
        assertEquals(4, DataManager.getDeviceLanguage());
    }

    @Test
    public void imperialUnitsAndFahrenheitReachTheWatch() {
        UnitSetActivity a = start(UnitSetActivity.class);
        // the screen sends what is kept (metric, Celsius) as it opens
        assertTrue(until(() -> watch.received(0x01, 0x29) != null));
        click(a.findViewById(R.id.c7));
        click(a.findViewById(R.id.a7));
        // metric and Celsius are sent as the screen opens, then the user's choice
        assertTrue(until(() -> Arrays.equals(bytes(1), watch.received(0x01, 0x05))
                && Arrays.equals(bytes(1), watch.received(0x01, 0x29))));
        assertFalse(DataManager.isMetric());
    }

    @Test
    public void stepGoalPickedReachesTheWatch() {
        MyGoalsActivity a = start(MyGoalsActivity.class);
        click(a.findViewById(R.id.item_step_target));
        pick(18);
        assertTrue(until(() -> watch.received(0x01, 0x17) != null));
        // 10000 steps
        assertArrayEquals(bytes(0x10, 0x27, 0, 0), watch.received(0x01, 0x17));
    }
}
