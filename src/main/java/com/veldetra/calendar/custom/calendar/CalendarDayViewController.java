/*
 * Builds one CalendarDayView for each date of a month and stores them in a SparseArray keyed by
 * zero-based position. The adapter reads the array's size and looks views up by index.
 */
package com.veldetra.calendar.custom.calendar;

import android.content.Context;
import android.util.SparseArray;

import com.veldetra.calendar.custom.CalendarDate;
import com.veldetra.calendar.custom.imp.IDayViewController;

import java.util.List;

public class CalendarDayViewController implements IDayViewController {


    public SparseArray<CalendarDayView> dayViews;

    public CalendarDayViewController(List<CalendarDate> monthDates, Context context) {
        initDayViews(monthDates, context);
    }

    public SparseArray<CalendarDayView> getDayViews() {
        return dayViews;
    }

    public void initDayViews(List<CalendarDate> monthDates, Context context) {
        // Throws for a null or empty list; otherwise each call replaces dayViews with keys
        // 0..size-1 and no gaps.
        if (monthDates == null || monthDates.isEmpty()) {
            throw new IllegalArgumentException("日期数据不能为空");
        }
        dayViews = new SparseArray<>();
        for (int position = 0; position < monthDates.size(); position++) {
            CalendarDate date = monthDates.get(position);
            CalendarDayView dayView = new CalendarDayView(context, date, this);
            dayViews.put(position, dayView);
        }
    }


}
