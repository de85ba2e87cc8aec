package com.valvivia.zmoofit.sdk.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldetra.sdk.bean.constans.HealthEnum;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.db.greendao.entity.BloodPressure24HourEntity;
import com.valvivia.zmoofit.db.greendao.entity.BloodSugar24HourEntity;
import com.valvivia.zmoofit.db.greendao.entity.HeartRate24HourEntity;
import com.valvivia.zmoofit.db.greendao.entity.Pressure24HourEntity;
import com.valvivia.zmoofit.db.greendao.entity.SleepEntity;
import com.valvivia.zmoofit.db.greendao.entity.StepEntity;
import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.moudle.home.activity.MainActivity;
import com.valvivia.zmoofit.network.bean.City;
import com.valvivia.zmoofit.sdk.connect.ConnectManager;
import com.valvivia.zmoofit.standin.AppWithWatchTestBase;
import com.valvivia.zmoofit.standin.StandInWatch;
import com.valvivia.zmoofit.util.TimeUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * A pull on the home screen syncs what the watch holds into the phone's database, and the
 * sync ends with the weather of the user's city pushed to the watch.
 */
public class SyncTest extends AppWithWatchTestBase {

    private TimeZone zone;

    /**
     * Background weather updates wait for the morning (0 to 6 o'clock local time): the phone's
     * clock is set to a zone where it is midday now.
     */
    @Before
    public void midday() {
        zone = TimeZone.getDefault();
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 12 - utcHour)));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void pullSyncsWatchDataAndPushesWeather() {
        watch.setSteps(0, 4567, 89, 3210);
        int[] hr = new int[288];
        Arrays.fill(hr, 96, 120, 72);
        watch.setHeartRates(0, hr);
        int[] sleep = new int[600];
        Arrays.fill(sleep, 0, 120, 1);
        Arrays.fill(sleep, 120, 240, 2);
        watch.setSleep(0, sleep);
        // all-day monitoring (function 83) with blood pressure, blood sugar and stress
        watch.setFunction(10, 7, true);
        int[] systolic = new int[288];
        int[] diastolic = new int[288];
        Arrays.fill(systolic, 96, 120, 120);
        Arrays.fill(diastolic, 96, 120, 80);
        watch.setBloodPressure(0, systolic, diastolic);
        int[] sugar = new int[288];
        Arrays.fill(sugar, 96, 120, 56);
        watch.setSamples(HealthEnum.TYPE_BLOOD_GLUCOSE_EXPAND, 0, sugar);
        int[] stress = new int[288];
        Arrays.fill(stress, 96, 120, 35);
        watch.setSamples(HealthEnum.TYPE_PRESSURE_EXPAND, 0, stress);
        storeBoundWatch();
        // the user's city for the weather (auto location off)
        AppLocalData.getInstance().setAutoLocationEnabled(false);
        City london = new City();
        london.setId("2643743");
        london.setName("London");
        london.setLatitude("51.51");
        london.setLongitude("-0.13");
        DataManager.saveCity(london);

        MainActivity main = start(MainActivity.class);
        assertTrue("not connected", StandInWatch.runUntil(() -> ConnectManager.getInstance().isConnected(), 10000));
        ((SmartRefreshLayout) main.findViewById(R.id.L6)).autoRefresh();
        assertTrue("no weather after the sync", StandInWatch.runUntil(() -> watch.setting(4) != null
                && !SyncManager.getInstance().isSyncing(), 40000));

        long today = TimeUtil.getDayStartDaysAgo(0);
        StandInWatch.runUntil(() -> DbHelper.getInstance().getStepByTime(today) != null, 2000);
        StepEntity steps = DbHelper.getInstance().getStepByTime(today);
        assertNotNull(steps);
        assertEquals(4567, steps.getStepCount().intValue());
        HeartRate24HourEntity heartRate = DbHelper.getInstance().getHeartRate24HourByTime(today);
        assertNotNull(heartRate);
        assertEquals(72, heartRate.getAvg().intValue());
        SleepEntity night = DbHelper.getInstance().getSleepByTime(today);
        assertNotNull(night);
        assertEquals(240, night.getTotalSleep().intValue());
        BloodPressure24HourEntity bloodPressure = DbHelper.getInstance().getBloodPressure24HourByTime(today);
        assertNotNull(bloodPressure);
        assertEquals(120, bloodPressure.getSystolic().intValue());
        assertEquals(80, bloodPressure.getDiastolic().intValue());
        BloodSugar24HourEntity bloodSugar = DbHelper.getInstance().getBloodSugar24HourByTime(today);
        assertNotNull(bloodSugar);
        assertEquals(5.6f, bloodSugar.getGlucose(), 0.01f);
        Pressure24HourEntity stressDay = DbHelper.getInstance().getPressure24HourByTime(today);
        assertNotNull(stressDay);
        assertEquals(35, stressDay.getAvg().intValue());
        // London's weather of today as the server has it: 12 degrees, 8 to 14
        byte[] weather = watch.setting(4);
        int today0 = 0;
        while (!(weather[today0] == 8 && weather[today0 + 1] == 0)) {
            today0++;
        }
        assertArrayEquals(new byte[]{12, 8, 14}, new byte[]{weather[today0 + 3], weather[today0 + 5], weather[today0 + 6]});
    }
}
