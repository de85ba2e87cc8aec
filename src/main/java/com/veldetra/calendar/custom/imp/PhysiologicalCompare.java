package com.veldetra.calendar.custom.imp;

import com.veldetra.calendar.custom.CalendarDate;

import java.util.List;

/**
 * Period, ovulation and prediction checks of a date against a list of MenstruationRecord.
 */
public interface PhysiologicalCompare {
    boolean isDuringPeriod(CalendarDate date, List list);

    boolean isPeriodDistant(CalendarDate date, List list);

    boolean isOvulation(CalendarDate date, List list);

    boolean isPredictPeriod(CalendarDate date, List list);

    /**
     * Sorts and merges the records and rebuilds their links and derived ranges.
     */
    void linkRecords(List list);
}
