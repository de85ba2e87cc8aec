/*
 * Static helpers for building CalendarDate values and measuring spans between them. today and
 * fromMillis read the default-zone clock into a CalendarDate. Day and month differences first
 * convert through toCalendar and then work on Calendar values. getMonthDates expands one month
 * into a list of every day, which is what the day grid is built from.
 */
package com.veldetra.calendar.custom;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarDateUtils {

    public static CalendarDate today() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        return new CalendarDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * The result is positive when c1 is later than c2: with c1 the 10th and c2 the 7th of the same
     * month, it gives 3.
     */
    public static int daysBetween(CalendarDate c1, CalendarDate c2) {
        Calendar calendar1 = c1.toCalendar();
        Calendar calendar2 = c2.toCalendar();
        return daysBetweenCalendars(calendar1, calendar2);
    }

    public static int daysBetweenCalendars(final Calendar calendar1, final Calendar calendar2) {
        // Adding the zone and daylight offsets measures both instants in local wall-clock time, so
        // a daylight-saving change between them does not leave a 23 or 25 hour gap.
        final long timeInMillis = calendar1.getTimeInMillis() + calendar1.get(Calendar.ZONE_OFFSET) + calendar1.get(Calendar.DST_OFFSET);
        final long timeInMillis1 = calendar2.getTimeInMillis() + calendar2.get(Calendar.ZONE_OFFSET) + calendar2.get(Calendar.DST_OFFSET);
        // Math.ceil rounds any partial day left over up to a whole day.
        return (int) Math.ceil((timeInMillis - timeInMillis1) / (night * 1.0d));
    }

    /**
     * Takes a one-based month and shifts it to Calendar's zero-based index.
     */
    public static List getMonthDates(int m, int y) {
        int passedMonth = m - 1;
        return getMonthDatesByIndex(passedMonth, y);
    }

    //根据日历的规则，一年的第一个日历月份的值为0
    //给定年和月，把该月的所有日期放到List中
    public static List getMonthDatesByIndex(int month, int year) {
        List dateList = new ArrayList();
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, 1, 0, 0);    //先将日期设置为该月1号
        // Gives 28 to 31 depending on the month and leap year, for example 29 for February of a
        // leap year, and this sets the list length.
        int maxDayInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);    //得到该月的总天数
        for (int day = 0; day < maxDayInMonth; ) {
            calendar.set(Calendar.DATE, ++day);    //从1号开始，后续每个日期设置到日历上
            // The stored month is one-based again, matching CalendarDate.
            dateList.add(new CalendarDate(year, month + 1, day));
        }
        return dateList;
    }

    /**
     * The month argument is one-based. The result follows Calendar.DAY_OF_WEEK, where Sunday is 1
     * and Saturday is 7, and the value is also written to the debug log.
     */
    public static int getWeekDayAndLog(int year, int month, int day) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DATE, day);
        int weekDay = cal.get(Calendar.DAY_OF_WEEK);
        LogUtil.d(year, "年", month, "月", day, "日", "是星期", weekDay);
        return weekDay;
    }

    /**
     * 1 when date1 is before date2, 0 on the same day, -1 when it is after.
     */
    public static int compareDate(CalendarDate date1, CalendarDate date2) {
        return DateComparator.COMPARATOR.compare(date2, date1);
    }

    public static boolean isSameMonth(CalendarDate c1, CalendarDate c2) {
        return c1.year == c2.year && c1.month == c2.month;
    }

    public static boolean isSameMonthAsNow(Date c1) {
        Calendar d = Calendar.getInstance();
        d.setTime(c1);
        Calendar now = Calendar.getInstance();
        now.setTime(new Date());

        return d.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
                d.get(Calendar.MONTH) == now.get(Calendar.MONTH);
    }

    public static int monthsBetween(final CalendarDate c1, final CalendarDate c2) {
        return monthsBetweenCalendars(c1.toCalendar(), c2.toCalendar());
    }

    /**
     * Returns -1 as soon as the start year is later. Otherwise it adds twelve months per year of
     * difference plus the month difference: a start in November and an end in February of the next
     * year gives 12 + (1 - 10) = 3. Within one year, an earlier end month yields a negative count.
     */
    public static int monthsBetweenCalendars(final Calendar startCal, final Calendar endCal) {
        int yearStart = startCal.get(Calendar.YEAR);
        int yearEnd = endCal.get(Calendar.YEAR);
        if (yearStart > yearEnd) return -1;

        int m = 0;
        if (yearEnd > yearStart) {
            m += (yearEnd - yearStart) * 12;
        }

        int monthStart = startCal.get(Calendar.MONTH);
        int monthEnd = endCal.get(Calendar.MONTH);
        m += (monthEnd - monthStart);

        return m;
    }

    /**
     * Milliseconds in one day, 86,400,000, used as the divisor in daysBetweenCalendars.
     */
    final static long night = 24 * 60 * 60 * 1000L;

    public static CalendarDate fromMillis(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        return new CalendarDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }
}
