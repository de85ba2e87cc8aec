/*
 * Creates one DayView per date and stores each in a SparseArray keyed by the date's list position.
 * Every cell holds a back-reference to this controller.
 */
package com.veldetra.calendar.custom;

import android.content.Context;
import android.util.SparseArray;

import com.veldetra.calendar.custom.imp.IDayViewController;

import java.util.List;

public class DayViewController implements IDayViewController {

    public DayViewController(List dateList, Context context) {
        initDayViews(dateList, context);
    }

    public SparseArray dayViews;

    public SparseArray getDayViews() {
        return dayViews;
    }

    public void initDayViews(List dateList, Context context) {
        // A null or empty list is rejected with IllegalArgumentException before any view is built.
        if (dateList == null || dateList.isEmpty()) {
            throw new IllegalArgumentException("日期数据不能为空");
        }

        dayViews = new SparseArray();

        for (int i = 0; i < dateList.size(); i++) {
            CalendarDate date = (CalendarDate) (dateList.get(i));
            DayView dayView = new DayView(context, date, this);
            // Index i is the key, so key 0 is the first list entry, which is day 1 when the list
            // comes from getMonthDatesByIndex.
            dayViews.put(i, dayView);
        }
    }
}
