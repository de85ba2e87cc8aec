package com.valvivia.zmoofit.db.greendao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.valvivia.zmoofit.db.greendao.dao.DaoMaster;
import com.valvivia.zmoofit.db.greendao.dao.DaoSession;
import com.valvivia.zmoofit.db.greendao.dao.GpsDataEntityDao;
import com.valvivia.zmoofit.db.greendao.dao.MultipleSportEntityDao;
import com.valvivia.zmoofit.db.greendao.dao.SleepEntityDao;
import com.valvivia.zmoofit.db.greendao.dao.StepEntityDao;
import com.valvivia.zmoofit.db.greendao.entity.BloodPressure24HourEntity;
import com.valvivia.zmoofit.db.greendao.entity.GpsDataEntity;
import com.valvivia.zmoofit.db.greendao.entity.MultipleSportEntity;
import com.valvivia.zmoofit.db.greendao.entity.ScubaDivingEntity;
import com.valvivia.zmoofit.db.greendao.entity.SleepEntity;
import com.valvivia.zmoofit.db.greendao.entity.StepEntity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The greenDAO schema: every table is created, and rows written through the DAOs read back by the properties the app queries. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DaoRoundTripTest {

    private DaoMaster.OpenHelper helper;
    private DaoSession session;

    @Before
    public void open() {
        Application app = RuntimeEnvironment.getApplication();
        helper = new DaoMaster.OpenHelper(app, null) {
        };
        session = new DaoMaster(helper.getWritableDatabase()).newSession();
    }

    @After
    public void close() {
        helper.close();
    }

    @Test
    public void sleepStepAndSportRowsAreFoundByTheQueriedProperties() {
        SleepEntity sleep = new SleepEntity();
        sleep.setTotalTime(420);
        sleep.setNapTime(30);
        sleep.setTime(1700000000L);
        session.getSleepEntityDao().insert(sleep);
        SleepEntity readSleep = session.getSleepEntityDao().queryBuilder()
                .where(SleepEntityDao.Properties.SmallSleep.eq(30)).unique();
        assertNotNull(readSleep);
        assertEquals(Integer.valueOf(420), readSleep.getTotalSleep());

        StepEntity noSteps = new StepEntity();
        noSteps.setStep(0);
        noSteps.setTime(1700000000L);
        StepEntity steps = new StepEntity();
        steps.setStep(4500);
        steps.setCalories(3.2f);
        steps.setTime(1700086400L);
        session.getStepEntityDao().insertInTx(noSteps, steps);
        List<StepEntity> walked = session.getStepEntityDao().queryBuilder()
                .where(StepEntityDao.Properties.Steps.gt(0)).list();
        assertEquals(1, walked.size());
        assertEquals(4500, walked.get(0).getTotalSteps().intValue());

        MultipleSportEntity sport = new MultipleSportEntity();
        sport.setSportState(2);
        sport.setSportTime(1800);
        sport.setEndTime(1700001800L);
        sport.setTimeStamp(1700000000L);
        session.getMultipleSportEntityDao().insert(sport);
        List<MultipleSportEntity> runs = session.getMultipleSportEntityDao().queryBuilder()
                .where(MultipleSportEntityDao.Properties.SportType.eq(2)).list();
        assertEquals(1, runs.size());
        assertEquals(2, runs.get(0).getType());
        assertEquals(1800, runs.get(0).getSportType());
    }

    @Test
    public void gpsPointsAreSplitByTheirSourceAndOtherTablesExist() {
        GpsDataEntity fromWatch = new GpsDataEntity(null, 1700000000L, 1, 22.5, 113.9, 12.0, 1700000060L, true);
        GpsDataEntity fromPhone = new GpsDataEntity(null, 1700000000L, 1, 22.6, 114.0, 13.0, 1700000120L, false);
        session.getGpsDataEntityDao().insertInTx(fromWatch, fromPhone);
        List<GpsDataEntity> watchPoints = session.getGpsDataEntityDao().queryBuilder()
                .where(GpsDataEntityDao.Properties.IsFromDevice.eq(true)).list();
        assertEquals(1, watchPoints.size());
        assertTrue(watchPoints.get(0).isValid());
        assertEquals("22.5,113.9", watchPoints.get(0).getLocation());
        assertEquals(1700000060L, watchPoints.get(0).getTimestamp());

        ScubaDivingEntity dive = new ScubaDivingEntity(null, 1, 18, 1700000000L, 1700002000L, "");
        session.getScubaDivingEntityDao().insert(dive);
        assertEquals(18, session.getScubaDivingEntityDao().load(dive.getId()).getDepth());

        BloodPressure24HourEntity bp = new BloodPressure24HourEntity();
        bp.setSystolicPressure(121);
        bp.setDiastolicPressure(79);
        bp.setTime(1700000000L);
        bp.setUserId(1);
        session.getBloodPressure24HourEntityDao().insert(bp);
        BloodPressure24HourEntity readBp = session.getBloodPressure24HourEntityDao().loadAll().get(0);
        assertEquals(Integer.valueOf(121), readBp.getSbp());
        assertFalse(session.getUserEntityDao().loadAll().iterator().hasNext());
    }
}
