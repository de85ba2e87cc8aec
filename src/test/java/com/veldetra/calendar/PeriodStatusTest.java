package com.veldetra.calendar;

import static org.junit.Assert.*;

import android.app.Application;

import com.veldetra.calendar.custom.CalendarDate;
import com.veldetra.calendar.custom.CalendarDateUtils;
import com.veldetra.calendar.custom.MenstruationManager;
import com.veldetra.calendar.custom.MenstruationRecord;
import com.veldetra.calendar.custom.PhysiologicalAdapter;
import com.veldetra.calendar.custom.Status;
import com.veldetra.calendar.custom.physiological.data.PeriodStatusResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
/** Period tracking: a recorded period gives the fertile window, the prediction and each day's status. */
public class PeriodStatusTest {
    @Test
    public void statusAroundOneRecord() {
        MenstruationManager m = manager();
        CalendarDate start = CalendarDateUtils.today().minusDays(2);
        assertTrue(m.addPeriodOfDays(start, 5));
        MenstruationRecord r = m.records.get(0);
        assertEquals(start.minusDays(19), r.fertilePeriod.start);
        assertEquals(start.plusDays(27), r.predictPeriod.start);
        PeriodStatusResult inPeriod = m.getPeriodStatus(start.plusDays(1));
        assertEquals(Status.Menstruation, inPeriod.getStatus());
        assertEquals(2, inPeriod.getDiffDays());
        assertTrue(m.isFertileWindow(start.plusDays(10)));
        assertTrue(m.isOvulationDay(start.plusDays(14)));
        assertTrue(m.isPredictPeriodDay(start.plusDays(28)));
        assertFalse(m.isPredictPeriodDay(start.plusDays(10)));
    }

    @Test
    public void aPeriodBeforeTheFirstOrAfterTheLastOfTwoRecordsIsAdded() {
        MenstruationManager m = manager();
        CalendarDate start = CalendarDateUtils.today().minusDays(100);
        assertTrue(m.addPeriodOfDays(start, 5));
        assertTrue(m.addPeriodOfDays(start.plusDays(40), 5));
        assertTrue(m.addPeriodOfDays(start.minusDays(40), 5));
        assertTrue(m.addPeriodOfDays(start.plusDays(80), 5));
        assertEquals(4, m.records.size());
        assertEquals(start.minusDays(40), m.firstRecord().range.start);
        assertEquals(start.plusDays(80), m.lastRecord().range.start);
    }

    /** The calendar's manager with a 5-day period in a 28-day cycle. */
    private static MenstruationManager manager() {
        PhysiologicalAdapter adapter = new PhysiologicalAdapter(new ArrayList<>());
        adapter.setPeriodLength(5);
        adapter.setCycleLength(28);
        return adapter.getMenstruationManager();
    }
}
