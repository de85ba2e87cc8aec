/*
 * Orders CalendarDate values by their midnight instant. Field equality is checked first, so
 * identical dates compare as 0 without building any Calendar. The three static predicates wrap
 * this comparator.
 */
package com.veldetra.calendar.custom;

import java.util.Comparator;
import java.util.Date;

public class DateComparator {
    public static final Comparator COMPARATOR = new Comparator<CalendarDate>() {
        @Override
        public int compare(CalendarDate lhs, CalendarDate rhs) {
            if (lhs.equals(rhs)) {
                return 0;
            }

            Date date1 = lhs.toDate();
            Date date2 = rhs.toDate();

            if (date1.getTime() < date2.getTime()) {
                return -1;
            } else {
                return 1;
            }
        }
    };

    public static boolean isBefore(final CalendarDate date1, final CalendarDate date2) {
        return COMPARATOR.compare(date1, date2) < 0;
    }

    public static boolean isAfter(final CalendarDate date1, final CalendarDate date2) {
        return COMPARATOR.compare(date1, date2) == 1;
    }

    public static boolean isSameDay(final CalendarDate date1, final CalendarDate date2) {
        return COMPARATOR.compare(date1, date2) == 0;
    }
}
