/*
 * Keeps at most one chosen date per month, keyed by "year-month", and the constructor seeds it
 * with today. choose overwrites a month's entry, getChosenDate reads it and can fall back to the
 * first of the month, and updateChosenDate only moves an existing choice to the same day or an
 * earlier one.
 */
package com.veldetra.calendar.custom;

import java.util.HashMap;

public class ChooseDateManager {    //此类主要用于记录用户选中的日期，默认选中今天，其他时间用户选中日期进行保存，并且负责更新指定时间

    public ChooseDateManager() {
        CalendarDate today = CalendarDateUtils.today();
        chosenDates.put(keyOf(today), today);
    }

    /**
     * Both branches store the date under its month key, so a later choice replaces the earlier one
     * for that month.
     */
    public void choose(CalendarDate date) {
        if (date == null) return;
        String key = keyOf(date);
        CalendarDate existing = (CalendarDate) chosenDates.get(key);
        if (existing == null) {
            chosenDates.put(keyOf(date), date);    //把当前选中的日期添加进去
        } else {
            chosenDates.put(key, date);
        }
    }

    public HashMap chosenDates = new HashMap();

    public final String keyOf(CalendarDate cd) {
        return cd.year + "-" + cd.month;
    }

    public CalendarDate getChosenDate(CalendarDate date) {
        return this.getChosenDate(date, true);
    }

    /**
     * The fallback first-of-month date is returned but not stored. With createIfMissing false, a
     * month with no choice gives null.
     */
    public CalendarDate getChosenDate(CalendarDate date, boolean createIfMissing) {
        String key = keyOf(date);
        CalendarDate clickedObject = (CalendarDate) chosenDates.get(key);
        if (clickedObject == null && createIfMissing) {
            clickedObject = new CalendarDate(date.year, date.month, 1);
        }
        return clickedObject;
    }

    public void updateChosenDate(CalendarDate updateDate) {
        if (updateDate != null) {
            String key = keyOf(updateDate);
            CalendarDate cd = (CalendarDate) chosenDates.get(key);
            // With the 15th stored, updating to the 10th replaces it, but updating to the 20th is
            // ignored. A month with no entry is never added here.
            if (cd != null && (DateComparator.isSameDay(updateDate, cd) || DateComparator.isBefore(updateDate, cd)))
                chosenDates.put(key, updateDate);
        }
    }
}
