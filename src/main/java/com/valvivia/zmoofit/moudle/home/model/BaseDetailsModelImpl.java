/*
 * Shared helpers for the detail-page models. parseMaxValue reads the largest number from a
 * bracketed comma list, compareByTime orders chart points by time, and buildTimeLabels produces
 * x-axis labels for a day, week, month or year view. The subclasses here call compareByTime from
 * their chart-model sorting. None of the helpers keep state, so they can be called in any order.
 */
package com.valvivia.zmoofit.moudle.home.model;

import android.text.TextUtils;

import com.valvivia.zmoofit.component.CustomBarLayout;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.TimeUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public abstract class BaseDetailsModelImpl<T, E> implements BaseDetailsModel<T, E> {

    /**
     * Null or empty input returns 0, and because the running maximum starts at 0, a list of only
     * negative numbers also yields 0. Each piece must parse as a plain integer, so spaces or empty
     * pieces make parseInt throw NumberFormatException.
     */
    public int parseMaxValue(String details) {
        if (!TextUtils.isEmpty(details)) {
            // Example: "[3,7,5]" becomes "3,7,5", splits into three pieces and returns 7.
            String replace = details.replace("[", "").replace("]", "");
            String[] split = replace.split(",");
            int maxValue = 0;
            for (int i = 0; i < split.length; i++) {
                int val = Integer.parseInt(split[i]);
                if (val > maxValue) {
                    maxValue = val;
                }
            }
            return maxValue;
        }
        return 0;
    }

    public int compareByTime(CustomBarLayout.DataModel modelA, CustomBarLayout.DataModel modelB) {
        long timeA = modelA.getTime();
        long timeB = modelB.getTime();
        // Only the sign of the difference matters. Times 100 and 40 give 60, which returns 1, so
        // sorting places A after B and lists end up in ascending time.
        long compareResult = timeA - timeB;
        if (compareResult > 0) {
            return 1;
        } else if (compareResult < 0) {
            return -1;
        }
        return 0;
    }

    /**
     * Type 0 is day, 1 week, 2 month and 3 year. Any other type returns an empty list.
     */
    public List buildTimeLabels(int type, int timeStamp) {
        List list = new ArrayList();
        switch (type) {
            case 0: {
                // 日
                for (int i = 0; i < 24; i++) {
                    // Hours below 10 are zero-padded. The last slot, i = 23, is labelled "24:00"
                    // rather than "23:00", so the day runs 00:00, 01:00 ... 22:00, 24:00.
                    if (i == 0 || i == 23) {
                        if (i == 23) {
                            list.add(String.format("%s:00", String.valueOf(i + 1)));
                        } else {
                            list.add(String.format("0%s:00", String.valueOf(i)));
                        }
                    } else {
                        if (i >= 10) {
                            list.add(String.format("%s:00", String.valueOf(i)));
                        } else {
                            list.add(String.format("0%s:00", String.valueOf(i)));
                        }
                    }
                }
                break;
            }
            case 1: {
                // 周
                long time = TimeUtil.getWeekStart(timeStamp);
                Calendar calendar = Calendar.getInstance();
                // TimeUtil's week start is treated as seconds, so it is scaled to milliseconds.
                // The month is re-read on each step because adding a day can cross a month: a week
                // starting 30/6 gives 30/6, 1/7, 2/7 and so on.
                calendar.setTimeInMillis(time * 1000);
                for (int i = 0; i < 7; i++) {
                    int month = calendar.get(Calendar.MONTH) + 1;
                    list.add(String.format("%s/%s", String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)), String.valueOf(month)));
                    calendar.add(Calendar.DAY_OF_YEAR, 1);
                }
                break;
            }
            case 3: {
                // 年
                Calendar calendar = Calendar.getInstance();
                for (int i = 0; i < 12; ) {
                    i = i + 1;
                    list.add(String.valueOf(i));
                }
                break;
            }
            case 2: {
                // 月
                long time = TimeUtil.getMonthEnd(timeStamp);
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(time * 1000);
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                // The month is made 1-based before TimeUtil is asked for its length, so a 28-day
                // February yields "1/2" through "28/2".
                int days = TimeUtil.getDaysInMonth(year, month);
                for (int i = 0; i < days; ) {
                    i = i + 1;
                    list.add(String.format("%s/%s", String.valueOf(i), String.valueOf(month)));
                }
                break;
            }
            default: {
                break;
            }
        }
        for (int i = 0; i < list.size(); i++) {
            LogUtil.debug("item = " + list.get(i));
        }
        return list;
    }
}
