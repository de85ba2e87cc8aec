/*
 * Lets the user pick a date no later than today from three linked wheels for year, month and day,
 * and passes the chosen values and wheel indices to a subclass through onDateSelected on confirm.
 * initData builds the lists in year, month, day order, because each list depends on the value
 * picked from the one before. Each setup method installs a listener that writes the shared
 * year/month/day fields and indices. A year change rebuilds the month and day lists, and a month
 * change rebuilds the day list. Subclasses supply starting indices through getPositions, in year,
 * month, day order.
 */
package com.valvivia.zmoofit.component.dialog;

import android.app.Activity;

import butterknife.BindView;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.component.wheel.WheelPicker;
import com.valvivia.zmoofit.util.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public abstract class YearDialog extends BaseDialog {
    @BindView(R.id.n6)
    WheelPicker picker_year;
    @BindView(R.id.o6)
    WheelPicker picker_month;
    @BindView(R.id.p6)
    WheelPicker picker_day;

    /**
     * Raw lists of Integer values shown by the wheels; the day and month lists always count up
     * from 1, and yearList holds last year and the current year.
     */
    public List dayList;
    public List monthList;
    public List yearList;

    public Integer day;
    public Integer month;
    public Integer year;

    /**
     * Wheel positions as last reported by the listeners; they stay 0 until a wheel reports a
     * selection.
     */
    public int dayIndex;
    public int monthIndex;
    public int yearIndex;

    public YearDialog(Activity act) {
        super(act);
    }


    public final void setupDayPicker() {
        picker_day.setDataList(dayList);
        // Index 2 of getDefaultPositions is read as a string resource id for the day wheel's
        // indicator; the default list holds zeros, so no indicator is set unless a subclass
        // overrides it.
        int dayIndicatorResId = (Integer) getDefaultPositions().get(2);
        if (dayIndicatorResId != 0) {
            picker_day.setIndicatorText(getResources().getString(dayIndicatorResId));
        }
        picker_day.setCurrentPosition((Integer) getPositions().get(2));
        picker_day.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener<Integer>() {
            @Override
            public void onWheelSelected(Integer value, int index) {
                day = value;
                dayIndex = index;
            }
        });
    }

    public final void setupMonthPicker() {
        picker_month.setDataList(monthList);
        int monthIndicatorResId = (Integer) getDefaultPositions().get(1);
        if (monthIndicatorResId != 0) {
            picker_month.setIndicatorText(getResources().getString(monthIndicatorResId));
        }
        picker_month.setCurrentPosition((Integer) getPositions().get(1));
        picker_month.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener<Integer>() {
            @Override
            public void onWheelSelected(Integer value, int index) {
                // Until initData has built dayList, a month selection is ignored, since
                // updateDayList reads dayList's size.
                if (dayList == null) {
                    return;
                }
                month = value;
                monthIndex = index;
                updateDayList();
            }
        });
    }

    public final void setupYearPicker() {
        picker_year.setDataList(yearList);
        int yearIndicatorResId = (Integer) getDefaultPositions().get(0);
        if (yearIndicatorResId != 0) {
            picker_year.setIndicatorText(getResources().getString(yearIndicatorResId));
        }
        picker_year.setCurrentPosition((Integer) getPositions().get(0));
        picker_year.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener<Integer>() {
            @Override
            public void onWheelSelected(Integer value, int index) {
                // The month wheel has no data until setupMonthPicker runs, so a year selection
                // before that is dropped; both updates below need the month and day lists.
                if (picker_month.getDataList() == null) {
                    return;
                }

                year = value;
                yearIndex = index;
                // A year change can alter the month list, because the current year stops at this
                // month, and can alter the day count for the current month.
                updateMonthList();
                updateDayList();

            }
        });
    }

    /**
     * Rebuilds the day wheel for the current year and month. The lists always count up from 1, so
     * equal sizes mean equal contents and the wheel is left alone. When the list is shorter, a
     * position past the end is clamped to the last day: index 30 (the 31st) moved to a 30-day
     * month lands on index 29.
     */
    public final void updateDayList() {
        List tmp = getDaysOfMonth(year, month);
        if (tmp.size() != dayList.size()) {
            dayList = tmp;
            picker_day.setDataList(dayList);
            if (dayIndex >= dayList.size()) {
                picker_day.setCurrentPosition(dayList.size() - 1);
            } else {
                picker_day.setCurrentPosition(dayIndex);
            }
        }
    }

    /**
     * Same approach for months: going from December of last year (index 11) to the current year
     * while today is in May gives five months, so the wheel is set to index 4.
     */
    public final void updateMonthList() {
        List tmp = getMonthsOfYear(year);
        LogUtil.debug("month" + picker_month.getMeasuredHeight());
        if (tmp.size() != monthList.size()) {
            monthList = tmp;
            picker_month.setDataList(monthList);
            if (monthIndex >= monthList.size()) {
                picker_month.setCurrentPosition(monthList.size() - 1);
            } else {
                picker_month.setCurrentPosition(monthIndex);
            }

        }
    }

    @Override
    public int getTitleResId() {
        return R.string.o6;
    }

    @Override
    public int getLayoutId() {
        return R.layout.b2;
    }

    /**
     * Order matters: each list is built from the value taken from the previous list, and the
     * listeners installed by each setup method guard against lists not yet built.
     */
    @Override
    public void initData() {
        yearList = getYears();
        year = (Integer) yearList.get(getInitialYearIndex());
        setupYearPicker();
        monthList = getMonthsOfYear(year);
        month = (Integer) monthList.get(getInitialMonthIndex());
        setupMonthPicker();

        dayList = getDaysOfMonth(year, month);
        day = (Integer) dayList.get(getInitialDayIndex());
        setupDayPicker();
    }

    @Override
    public void onConfirm() {
        onDateSelected(year, yearIndex, month, monthIndex, day, dayIndex);
    }

    public abstract void onDateSelected(int year, int yearIndex, int month, int monthIndex, int day, int dayIndex);

    /**
     * Returns 1..N. N is today's day of month when year and month (1-based) are the current ones,
     * so future days cannot be picked; otherwise N is the month's real length from Calendar, e.g.
     * 29 for February of a leap year.
     */
    public List getDaysOfMonth(int year, int month) {
        boolean isCurrentMonth = false;
        Calendar cal = Calendar.getInstance();

        int currentYear = cal.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so 1 is added to compare with the 1-based month argument; the
        // set call below subtracts it back.
        int currentMonth = cal.get(Calendar.MONTH) + 1;
        int currentDay = cal.get(Calendar.DATE);

        if (currentYear == year && currentMonth == month) {
            isCurrentMonth = true;
        }

        // start at the first day so a shorter month does not roll over into the next one
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        int k = 1;
        if (isCurrentMonth) {
            k = currentDay;
        } else {
            k = cal.getActualMaximum(Calendar.DAY_OF_MONTH);

        }
        Integer[] days = new Integer[k];
        for (int i = 0; i < k; ) {
            // The array index is evaluated before ++i runs, so days[0] = 1, days[1] = 2, up to
            // days[k-1] = k.
            days[i] = (++i);
        }
        return Arrays.asList(days);
    }

    public List getMonths() {
        Integer[] months = new Integer[12];
        for (int i = 0; i < 12; ) {
            months[i] = (++i);
        }
        return Arrays.asList(months);
    }

    /**
     * A year before the current one gets all 12 months; otherwise the list runs from 1 to the
     * current month, e.g. 1..5 in May. The result is a resizable ArrayList, unlike the fixed-size
     * Arrays.asList lists used elsewhere.
     */
    public List getMonthsOfYear(int year) {
        Calendar ca = Calendar.getInstance();


        if (ca.get(Calendar.YEAR) > year) {
            return getMonths();
        }

        int month = ca.get(Calendar.MONTH) + 1;
        int k = month;
        List result = new ArrayList<>();
        for (int i = 0; i < k; ) {
            result.add((++i));
        }
        return result;
    }


    /**
     * Each time the dialog is shown, the wheels are moved back to the positions from getPositions;
     * the year, month and day fields are not changed here.
     */
    @Override
    public void show() {
        super.show();
        picker_year.setCurrentPosition(getYearPosition());
        picker_month.setCurrentPosition(getMonthPosition());
        picker_day.setCurrentPosition(getDayPosition());

    }

    /**
     * Index 0 is last year and index 1 the current year, so a year position from getPositions must
     * be 0 or 1.
     */
    public List getYears() {
        Integer[] years = new Integer[2];
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        years[0] = year - 1;
        years[1] = year;
        return Arrays.asList(years);
    }

    /**
     * Must hold at least three Integer values, the year, month and day wheel indices in that
     * order; the (int) casts throw ClassCastException on any other element type.
     */
    abstract public List getPositions();

    public final int getInitialYearIndex() {
        return (int) getPositions().get(0);
    }

    public final int getInitialMonthIndex() {
        return (int) getPositions().get(1);
    }

    public final int getInitialDayIndex() {
        return (int) getPositions().get(2);
    }

    public final int getYearPosition() {

        return (int) getPositions().get(0);
    }

    public final int getMonthPosition() {
        return (int) getPositions().get(1);
    }

    public final int getDayPosition() {
        return (int) getPositions().get(2);
    }


    /**
     * These values are used as string resource ids for the year, month and day indicators, not as
     * positions; zero means no indicator.
     */
    public List getDefaultPositions() {
        Integer[] positions = new Integer[]{0, 0, 0};
        return Arrays.asList(positions);
    }
}
