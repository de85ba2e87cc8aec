package com.valvivia.zmoofit.moudle.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.db.greendao.entity.HeartRate24HourEntity;
import com.valvivia.zmoofit.db.greendao.entity.HeartRateEntity;
import com.valvivia.zmoofit.db.greendao.entity.StepEntity;
import com.valvivia.zmoofit.moudle.home.activity.DetailsActivity;
import com.valvivia.zmoofit.moudle.home.activity.MainActivity;
import com.valvivia.zmoofit.moudle.home.fragment.BloodSugarDetailsFragment;
import com.valvivia.zmoofit.moudle.home.fragment.BodyTemperatureDetailsFragment;
import com.valvivia.zmoofit.moudle.home.presenter.BodyTemperatureDetailsPresenter;
import com.valvivia.zmoofit.moudle.home.fragment.BpDetailsFragment;
import com.valvivia.zmoofit.moudle.home.fragment.EcgDetailsFragment;
import com.valvivia.zmoofit.moudle.home.fragment.HRDetailsFragment;
import com.valvivia.zmoofit.moudle.home.fragment.HRVMeasurementFragment;
import com.valvivia.zmoofit.moudle.home.fragment.OxygenDetailsFragment;
import com.valvivia.zmoofit.moudle.home.fragment.PressureDetailsFragment;
import com.valvivia.zmoofit.moudle.home.fragment.ScubaDivingFragment;
import com.valvivia.zmoofit.moudle.home.fragment.SleepDetailsFragment;
import com.valvivia.zmoofit.moudle.home.fragment.StepDetailsFragment;
import com.valvivia.zmoofit.util.TimeUtil;
import com.veldetra.calendar.custom.CalendarDate;
import com.veldetra.calendar.custom.CalendarDateUtils;
import com.veldetra.calendar.custom.calendar.CalendarView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The detail pages that the home cards open, read from greenDAO.
 */
public class HealthDetailsTest extends HealthTestBase {

    private static void saveSteps(long dayStart, int steps) {
        DbHelper.getInstance().saveStep(new StepEntity(null, dayStart, null, steps, steps / 25, steps * 0.0007f, steps * 0.0004f, "[" + steps + "]"));
    }

    @Test
    public void stepCardOpensDetailsWithDayAndWeekTotals() {
        long lastWeek = TimeUtil.getWeekStart(1);
        saveSteps(lastWeek - 24 * 3600, 999);            // the Sunday before: two weeks back
        saveSteps(lastWeek, 2000);                       // last week's Monday
        saveSteps(lastWeek + 2 * 24 * 3600, 3000);       // and Wednesday
        saveSteps(TimeUtil.getTodayStart(), 7500);
        MainActivity main = startMain();
        RecyclerView cards = main.findViewById(R.id.J6);
        cards.findViewHolderForAdapterPosition(0).itemView.performClick();
        DetailsActivity details = follow(main, DetailsActivity.class);
        assertEquals(0, details.pageType);
        TextView total = details.findViewById(R.id.tv_total);
        assertEquals("t4 7500", total.getText().toString());

        details.findViewById(R.id.uc).performClick();      // week
        idle();
        assertEquals("t4 7500", total.getText().toString());
        details.findViewById(R.id.hd).performClick();      // one week further back
        idle();
        assertEquals("t4 5000", total.getText().toString());
        assertEquals("t4 2500", ((TextView) details.findViewById(R.id.tv_avg)).getText().toString());
    }

    @Test
    public void calendarOpensADayOfLastMonth() {
        CalendarDate lastMonth = CalendarDateUtils.today().minusDays(CalendarDateUtils.today().day);
        CalendarDate day = new CalendarDate(lastMonth.year, lastMonth.month, 15);
        saveSteps(day.toDate().getTime() / 1000, 4000);
        DetailsActivity details = start(DetailsActivity.class);
        click(details.titleLayout.rightView);               // the calendar
        CalendarView calendar = dialogWith(R.id.Ed).findViewById(R.id.Ed);
        click(calendar.prevButton);
        click(layOut(calendar.pager).findViewWithTag(day));
        assertEquals("t4 4000", ((TextView) details.findViewById(R.id.tv_total)).getText().toString());
    }

    @Test
    public void heartRatePageShowsADayRecordedOnlyInPart() {
        HeartRate24HourEntity day = new HeartRate24HourEntity();
        day.setTimeStamp(TimeUtil.getTodayStart());
        day.setDetails("[72,80,65]");                    // fewer readings than a full day holds
        DbHelper.getInstance().saveHeartRate24Hour(day);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class).putExtra("pageType", 2);
        DetailsActivity details = start(DetailsActivity.class, intent);
        idle();
        HRDetailsFragment page = (HRDetailsFragment) details.fragment;
        assertEquals("e4 80", page.presenter.getItems().get(0).getValue().toString());   // the day's highest
    }

    @Test
    public void heartRateMonthOfSingleTestsHoldsTheWholeMonth() {
        DbHelper.getInstance().saveHeartRate(new HeartRateEntity(null, TimeUtil.getMonthDayStart(1, 0) + 3600, null, 70, 70, 70, null));
        DbHelper.getInstance().saveHeartRate(new HeartRateEntity(null, TimeUtil.getMonthDayStart(1, 20) + 3600, null, 90, 90, 90, null));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class).putExtra("pageType", 2);
        DetailsActivity details = start(DetailsActivity.class, intent);
        idle();
        details.findViewById(R.id.O).performClick();       // single tests
        details.findViewById(R.id.ta).performClick();      // month
        details.findViewById(R.id.hd).performClick();      // last month
        idle();
        HRDetailsFragment page = (HRDetailsFragment) details.fragment;
        assertEquals("e4 90-70", page.presenter.getItems().get(0).getValue().toString());   // the month's range
    }

    @Test
    public void everyMetricOpensItsOwnPage() {
        int[] types = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 13, 16, 101, 102};
        Class<?>[] pages = {StepDetailsFragment.class, SleepDetailsFragment.class, HRDetailsFragment.class,
                HRDetailsFragment.class, BpDetailsFragment.class, OxygenDetailsFragment.class,
                BloodSugarDetailsFragment.class, PressureDetailsFragment.class, EcgDetailsFragment.class,
                BodyTemperatureDetailsFragment.class, ScubaDivingFragment.class, HRVMeasurementFragment.class,
                OxygenDetailsFragment.class, BpDetailsFragment.class};
        for (int i = 0; i < types.length; i++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class).putExtra("pageType", types[i]);
            DetailsActivity details = start(DetailsActivity.class, intent);
            idle();
            assertEquals(pages[i], details.fragment.getClass());
            assertTrue("page " + types[i], details.fragment.isResumed() && details.fragment.getView() != null);
        }
        // 100 has a title but no page of its own: the screen opens without one
        Intent titleOnly = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class).putExtra("pageType", 100);
        assertNull(start(DetailsActivity.class, titleOnly).fragment);
    }

    @Test
    public void fahrenheitWeekWithNoTemperatureShowsADash() {
        DataManager.setTemperatureUnit(1);                 // Fahrenheit
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class).putExtra("pageType", 9);
        DetailsActivity details = start(DetailsActivity.class, intent);
        idle();
        details.findViewById(R.id.uc).performClick();      // week, no readings
        idle();
        BodyTemperatureDetailsPresenter presenter = ((BodyTemperatureDetailsFragment) details.fragment).presenter;
        assertEquals("Y9 --", presenter.getItems().get(0).getValue().toString());
    }
}
