package com.valvivia.zmoofit.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具类
 * <p>
 * Timestamps are Unix seconds, as the database stores them. An index argument counts back from
 * now: 0 is today (this week, month, year), 1 the one before, and so on. Weeks run Monday to
 * Sunday. All calendar fields use the device's default time zone.
 */
public class TimeUtil {

    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    // ---------------------------------------------------------------- formatting

    public static String formatDate(Date date, String pattern) {
        return com.veldetra.sdk.util.TimeUtil.formatTime(date, pattern);
    }

    public static String formatDateTime(Date date) {
        return formatDate(date, DATE_TIME_PATTERN);
    }

    public static String formatNow(String pattern) {
        return formatDate(new Date(), pattern);
    }

    /**
     * Formats a timestamp in seconds.
     */
    public static String formatTimestamp(long seconds, String pattern) {
        return formatDate(new Date(seconds * 1000L), pattern);
    }

    /**
     * Formats a timestamp in seconds.
     */
    public static String formatTime(long seconds, String pattern) {
        return formatTimestamp(seconds, pattern);
    }

    /**
     * The date of the day that lies the given number of days back from today.
     */
    public static String formatDaysAgo(int daysAgo, String pattern) {
        return formatDate(dayStart(daysAgo).getTime(), pattern);
    }

    /**
     * Parses a date in one pattern and writes it in another; the input is returned as it is when
     * it can't be parsed.
     */
    public static String reformatDate(String date, String fromPattern, String toPattern) {
        if (date == null) {
            return "";
        }
        try {
            Date parsed = new SimpleDateFormat(fromPattern, Locale.getDefault()).parse(date);
            return parsed == null ? date : formatDate(parsed, toPattern);
        } catch (ParseException e) {
            return date;
        }
    }

    // ---------------------------------------------------------------- fields of a timestamp

    public static int getHourOfDay(long seconds) {
        return calendarOf(seconds).get(Calendar.HOUR_OF_DAY);
    }

    public static int getDayOfMonth(long seconds) {
        return calendarOf(seconds).get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 1 for Monday up to 7 for Sunday.
     */
    public static int getDayOfWeek(long seconds) {
        return mondayOffset(calendarOf(seconds)) + 1;
    }

    /**
     * 1 for January up to 12 for December.
     */
    public static int getMonthOfYear(long seconds) {
        return calendarOf(seconds).get(Calendar.MONTH) + 1;
    }

    /**
     * Day of the year, so it changes once a day.
     */
    public static int getToday() {
        return Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
    }

    public static long getNowSeconds() {
        return System.currentTimeMillis() / 1000L;
    }

    /**
     * Whole calendar days from the first date to the second (negative when the second is earlier).
     */
    public static int daysBetween(Date from, Date to) {
        Calendar start = Calendar.getInstance();
        start.setTime(from);
        clearTime(start);
        Calendar end = Calendar.getInstance();
        end.setTime(to);
        clearTime(end);
        // Rounded, so a day with a daylight-saving shift still counts as one day.
        return (int) Math.round((end.getTimeInMillis() - start.getTimeInMillis()) / (24 * 60 * 60 * 1000.0));
    }

    /**
     * How many days back from today the day of the timestamp lies.
     */
    public static int getDayOfYearDiff(long seconds) {
        return daysBetween(new Date(seconds * 1000L), new Date());
    }

    public static int getDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    // ---------------------------------------------------------------- days

    public static long getTodayStart() {
        return seconds(dayStart(0));
    }

    public static long getTodayEnd() {
        return getDayEndDaysAgo(0);
    }

    public static long getDayStartDaysAgo(int daysAgo) {
        return seconds(dayStart(daysAgo));
    }

    /**
     * The last second of the day that lies the given number of days back.
     */
    public static long getDayEndDaysAgo(int daysAgo) {
        return getDayStartDaysAgo(daysAgo - 1) - 1;
    }

    public static long getDayStartFromTimestamp(long seconds) {
        Calendar calendar = calendarOf(seconds);
        clearTime(calendar);
        return seconds(calendar);
    }

    /**
     * The given hour of the day that lies the given number of days back.
     */
    public static long getTimeOfDayDaysAgo(int daysAgo, int hour) {
        return getTimeDaysAgo(daysAgo, hour, 0);
    }

    public static long getTimeDaysAgo(int daysAgo, int hour, int minute) {
        Calendar calendar = dayStart(daysAgo);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        return seconds(calendar);
    }

    /**
     * The given time of a day of this year (dayOfYear 1 is January 1st).
     */
    public static long getTimeStamp(int dayOfYear, int hour, int minute) {
        Calendar calendar = dayStart(0);
        calendar.set(Calendar.DAY_OF_YEAR, dayOfYear);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        return seconds(calendar);
    }

    // ---------------------------------------------------------------- weeks

    public static long getWeekStart(int weeksAgo) {
        return seconds(weekStart(weeksAgo));
    }

    public static long getWeekEnd(int weeksAgo) {
        return getWeekStart(weeksAgo - 1) - 1;
    }

    /**
     * Start of the given day (0 = Monday) of the week that lies the given number of weeks back.
     */
    public static long getWeekStartWithOffset(int weeksAgo, int dayOfWeek) {
        Calendar calendar = weekStart(weeksAgo);
        calendar.add(Calendar.DAY_OF_YEAR, dayOfWeek);
        return seconds(calendar);
    }

    // ---------------------------------------------------------------- months

    public static long getMonthStart(int monthsAgo) {
        return seconds(monthStart(monthsAgo));
    }

    public static long getMonthEnd(int monthsAgo) {
        return getMonthStart(monthsAgo - 1) - 1;
    }

    /**
     * Number of days of the month that lies the given number of months back.
     */
    public static int getMonthLastDay(int monthsAgo) {
        return monthStart(monthsAgo).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Start of the given day (0 = the 1st) of the month that lies the given number of months back.
     */
    public static long getMonthDayStart(int monthsAgo, int dayIndex) {
        Calendar calendar = monthStart(monthsAgo);
        calendar.add(Calendar.DAY_OF_YEAR, dayIndex);
        return seconds(calendar);
    }

    public static long getMonthStartOfTimestamp(long seconds) {
        return getMonthBoundary(seconds, true);
    }

    /**
     * First second (start = true) or last second of the month that holds the timestamp.
     */
    public static long getMonthBoundary(long seconds, boolean start) {
        Calendar calendar = calendarOf(seconds);
        clearTime(calendar);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        if (start) {
            return seconds(calendar);
        }
        calendar.add(Calendar.MONTH, 1);
        return seconds(calendar) - 1;
    }

    // ---------------------------------------------------------------- years

    public static long getYearStart(int yearsAgo) {
        return seconds(yearStart(yearsAgo));
    }

    public static long getYearEnd(int yearsAgo) {
        return getYearStart(yearsAgo - 1) - 1;
    }

    /**
     * Start of the given month (0 = January) of the year that lies the given number of years back.
     */
    public static long getYearMonthStart(int yearsAgo, int month) {
        Calendar calendar = yearStart(yearsAgo);
        calendar.add(Calendar.MONTH, month);
        return seconds(calendar);
    }

    // ---------------------------------------------------------------- helpers

    private static Calendar calendarOf(long seconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(seconds * 1000L);
        return calendar;
    }

    private static void clearTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    private static long seconds(Calendar calendar) {
        return calendar.getTimeInMillis() / 1000L;
    }

    /**
     * 0 for Monday up to 6 for Sunday.
     */
    private static int mondayOffset(Calendar calendar) {
        return (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
    }

    private static Calendar dayStart(int daysAgo) {
        Calendar calendar = Calendar.getInstance();
        clearTime(calendar);
        calendar.add(Calendar.DAY_OF_YEAR, -daysAgo);
        return calendar;
    }

    private static Calendar weekStart(int weeksAgo) {
        Calendar calendar = dayStart(0);
        calendar.add(Calendar.DAY_OF_YEAR, -mondayOffset(calendar) - 7 * weeksAgo);
        return calendar;
    }

    private static Calendar monthStart(int monthsAgo) {
        Calendar calendar = dayStart(0);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, -monthsAgo);
        return calendar;
    }

    private static Calendar yearStart(int yearsAgo) {
        Calendar calendar = dayStart(0);
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        calendar.add(Calendar.YEAR, -yearsAgo);
        return calendar;
    }
}
