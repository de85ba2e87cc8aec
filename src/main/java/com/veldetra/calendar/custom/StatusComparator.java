/*
 * Compares two dates by their day difference and lets subclasses turn that difference into the
 * result.
 */
package com.veldetra.calendar.custom;

import java.util.Calendar;
import java.util.Comparator;

public abstract class StatusComparator implements Comparator<CalendarDate> {
    @Override
    public int compare(CalendarDate object1, CalendarDate object2) {
        if (object1 == null || object2 == null) {
            return -1;
        }
        // Calendar months are zero-based, hence month - 1; a null argument on either side yields
        // -1.
        Calendar calendar = Calendar.getInstance();
        calendar.set(object1.year, object1.month - 1, object1.day);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.set(object2.year, object2.month - 1, object2.day);
        return compareByDays(CalendarDateUtils.daysBetweenCalendars(calendar, calendar2));
    }

    public abstract int compareByDays(int i);
}
