package com.valvivia.zmoofit.moudle.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.util.SparseArray;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.component.laser.LocalLaserSetting;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.moudle.device.activity.FireCountActivity;
import com.valvivia.zmoofit.moudle.device.activity.LaserTreatmentActivity;
import com.valvivia.zmoofit.moudle.device.activity.LaserTreatmentSettingActivity;
import com.veldetra.calendar.custom.calendar.CalendarAdapter;
import com.veldetra.calendar.custom.calendar.CalendarDayView;
import com.veldetra.calendar.custom.calendar.CalendarView;
import com.veldetra.calendar.custom.CalendarDateUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/**
 * A laser therapy plan set on the phone and sent to the watch; the watch's daily fire
 * counts shown on the phone's calendar.
 */
public class LaserAndFireCountTest extends WatchJobsTestBase {

    @Test
    public void laserPlanGoesToTheWatch() {
        LaserTreatmentActivity plan = start(LaserTreatmentActivity.class);
        done(plan);
        ShadowActivity.IntentForResult asked = shadowOf(plan).getNextStartedActivityForResult();
        assertNotNull(asked);
        LaserTreatmentSettingActivity setting = start(LaserTreatmentSettingActivity.class, asked.intent);
        click(setting.findViewById(R.id.Q9));
        Switch on = setting.findViewById(R.id.V7);
        on.setPressed(true);
        on.performClick();
        setting.onBackPressed();
        // type 1, switched on
        assertTrue(until(() -> watch.setting(0x25) != null));
        assertEquals(1, watch.setting(0x25)[0]);
        assertEquals(1, watch.setting(0x25)[1]);
        LocalLaserSetting kept = DataManager.getLaserSetting();
        assertEquals(1, kept.getType());
        assertTrue(kept.isEnabled());
    }

    @Test
    public void changingTheTypeOfARunningPlanSwitchesTheOldOneOffOnTheWatch() {
        LaserTreatmentSettingActivity setting = start(LaserTreatmentSettingActivity.class);
        Switch on = setting.findViewById(R.id.V7);
        on.setPressed(true);
        on.performClick();
        assertTrue(on.isChecked());
        // type 0 runs; picking type 2 asks first, then turns type 0 off on the watch
        click(setting.findViewById(R.id.P9));
        android.app.AlertDialog ask = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        click(ask.getButton(android.app.AlertDialog.BUTTON_POSITIVE));
        assertTrue(until(() -> watch.setting(0x25) != null));
        assertEquals(0, watch.setting(0x25)[0]);
        assertEquals(0, watch.setting(0x25)[1]);
        assertTrue(!on.isChecked());
    }

    @Test
    public void fireCountsOfTheWatchShowOnTheCalendar() {
        FireCountActivity screen = start(FireCountActivity.class);
        // the screen asks the watch (query 50); the watch answers three days: 5 today, none
        // yesterday, 12 the day before
        assertTrue(until(() -> watch.received(0xAA, 0x84) != null));
        multi(0x04, 0, 50, 0, 7, 0, 3, 5, 0, 0, 0, 12, 0);
        CalendarAdapter calendar = ((CalendarView) screen.findViewById(R.id.Ed)).getCalendarAdapter();
        assertTrue(until(() -> calendar.dataDates.size() == 2));
        calendar.selectDate(CalendarDateUtils.fromMillis(System.currentTimeMillis()));
        TextView count = screen.findViewById(R.id.w9);
        assertEquals(screen.getString(R.string.Y5) + " : 5", count.getText().toString());
        // the month shown greys only the days still to come
        CalendarView view = screen.findViewById(R.id.Ed);
        RecyclerView pages = (RecyclerView) layOut(view.pager).getChildAt(0);
        SparseArray<CalendarDayView> days = ((CalendarAdapter.ViewHolder) pages
                .findViewHolderForAdapterPosition(view.pager.getCurrentItem())).controller.getDayViews();
        for (int i = 0; i < days.size(); i++) {
            CalendarDayView day = days.valueAt(i);
            if (!day.date.isToday()) {
                assertEquals(day.date.toString(), day.date.isAfterToday() ? 0xFF858B9C : Color.BLACK, day.dayText.getCurrentTextColor());
            }
        }
    }
}
