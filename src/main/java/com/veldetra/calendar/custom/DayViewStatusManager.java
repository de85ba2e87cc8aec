/*
 * Maps "year-month-day" keys to one DayViewStatus per date. The adapter passed to the constructor
 * is not kept.
 */
package com.veldetra.calendar.custom;

import java.util.HashMap;

public class DayViewStatusManager {
    public DayViewStatusManager(PhysiologicalAdapter adapter){}

    //key为"年-月-日"，value为该日的DayViewStatus
    public HashMap statusMap = new HashMap();

    /**
     * 设置CalendarDate的状态
     */
    public boolean setStatus(CalendarDate date, Status status) {
        // A null date or null status is refused with false, and nothing is stored.
        if (date == null || status == null) {
            return false;
        }
        // A fresh object replaces any previous entry, so both flags reset to false.
        DayViewStatus dayStatus = new DayViewStatus();
        dayStatus.status = status;
        statusMap.put(keyOf(date), dayStatus);
        return true;
    }

    public final String keyOf(CalendarDate d) {
        return d.year + "-" + d.month + "-" + d.day;
    }
}
