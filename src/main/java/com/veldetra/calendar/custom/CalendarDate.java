/*
 * Models one calendar day as plain year, month (1 to 12) and day fields, and converts to and from
 * java.util.Calendar in the default time zone so that arithmetic and comparison can reuse
 * Calendar's rules. Day shifts go out through toCalendar, then Calendar.add, then back through
 * fromCalendar. The today checks hand off to DateComparator against CalendarDateUtils.today().
 * Equality and hashing use all three fields, so instances work as map keys.
 */
package com.veldetra.calendar.custom;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

/**
 * 一个CalendarDate表示一天，月份从1开始，day的起始值也是从1开始
 */
public class CalendarDate implements Serializable {
    /**
     * The month-only constructor pins the day to 1, giving the first of that month.
     */
    public CalendarDate(int year, int month) {
        this.year = year;
        this.month = month;
        this.day = 1;
    }

    public CalendarDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * Reads nothing from this instance. It only shifts Calendar's zero-based month up by one, so
     * MONTH 0 becomes month 1.
     */
    public CalendarDate fromCalendar(Calendar calendar) {
        return new CalendarDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    //将CalendarDate对象转换为Date对象
    public Date toDate() {
        return toCalendar().getTime();
    }

    public String formatMonthDay() {
        return String.format("%02d/%02d", month, day);
    }

    /**
     * Calendar.add rolls over months and years, so January 31 plus 1 gives February 1. A negative
     * argument moves backwards.
     */
    public CalendarDate plusDays(int days) {
        Calendar calendar = this.toCalendar();
        calendar.add(Calendar.DATE, days);
        return this.fromCalendar(calendar);
    }

    public boolean isAfterToday() {
        return DateComparator.isAfter(this, CalendarDateUtils.today());
    }

    public boolean isBeforeToday() {
        return DateComparator.isBefore(this, CalendarDateUtils.today());
    }

    public boolean isToday() {
        return DateComparator.isSameDay(this, CalendarDateUtils.today());
    }

    public CalendarDate minusDays(int days) {
        Calendar calendar = this.toCalendar();
        calendar.add(Calendar.DATE, -days);
        return this.fromCalendar(calendar);
    }

    //将CalendarDate对象转换为Calendar对象
    public Calendar toCalendar() {
        Calendar calendar = Calendar.getInstance();
        // Sets the time to midnight at the start of the day in the default time zone, and turns
        // the month back into Calendar's zero-based form.
        calendar.set(this.year, this.month - 1, this.day, 0, 0, 0);
        return calendar;
    }

    @Override
    public int hashCode() {
        return Objects.hash(year, month, day);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CalendarDate that = (CalendarDate) o;
        return year == that.year && month == that.month && day == that.day;
    }

    @Override
    public String toString() {
        return "CalendarDate{" + year + "/" + month + "/" + day + "}  ";
    }

    public int year;    //网格代表的年
    public int month;   //网格代表的月，范围1--12
    public int day;     //网格代表的日
}
