/*
 * Builds and shows picker dialogs for cycle settings: cycle length, period length, days of advance
 * notice, a time of day and a year-month-date choice, each passing the choice to a caller-supplied
 * callback. Every dialog is created on its first show and then reused. The anonymous subclass
 * keeps the callback and arguments captured at creation, so later calls with a different callback
 * still report to the first one until dismissAllDialogs clears the fields. Number dialogs map a
 * value to a wheel position by subtracting their lower bound.
 */
package com.valvivia.zmoofit.moudle.device.delegeta;

import android.app.Activity;
import android.app.Dialog;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.component.dialog.NumberDialog;
import com.valvivia.zmoofit.component.dialog.TimeDialog;
import com.valvivia.zmoofit.component.dialog.YearDialog;
import com.valvivia.zmoofit.util.LogUtil;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class PhysiologicalSettingDialogDelegate {
    /**
     * Hour and minute the time dialog opens at. They are seeded from the first showTimeDialog call
     * and then overwritten with the indices the user confirms.
     */
    public int startHour;
    public int startMinute;
    public TimeDialog timeDialog;
    public YearDialog yearDialog;
    public NumberDialog advanceDaysDialog;// 提前开始天数
    public NumberDialog cycleLengthDialog;//周期长度弹窗
    public NumberDialog periodLengthDialog;//经期长度弹窗

    /**
     * Parent for every dialog created here.
     */
    public Activity mActivity;

    public interface SingleDialogSelectPicker<T> {
        public void onValueSelected(T t, int index);
    }

    public interface TimeDialogSelectPicker {
        public void onTimeSelected(Integer hour, int hourIndex, Integer minute, int minuteIndex);
    }
    public PhysiologicalSettingDialogDelegate(Activity aty) {
        mActivity = aty;
    }
    // 关闭弹窗
    public final void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    // 关闭所有弹窗
    public void dismissAllDialogs() {
        dismissDialog(yearDialog);
        dismissDialog(periodLengthDialog);
        dismissDialog(cycleLengthDialog);
        dismissDialog(timeDialog);
        dismissDialog(advanceDaysDialog);
        // Nulling the fields after dismissing forces the next show call to rebuild each dialog, so
        // new callbacks and captured arguments take effect.
        yearDialog = null;
        periodLengthDialog = null;
        cycleLengthDialog = null;
        timeDialog = null;
        advanceDaysDialog = null;
    }

    public void showCycleLengthDialog(int cycleLenth, SingleDialogSelectPicker picker) {
        if (cycleLengthDialog == null) {
            // Range 21 to 35; getCurrentPosition turns a stored value of 28 into position 7.
            cycleLengthDialog = new NumberDialog(mActivity, 21, 35) {
                @Override
                public int getTitleRes() {
                    return R.string.dialog_title;
                }

                @Override
                public int getIndicatorRes() {
                    return R.string.unit_day;
                }

                @Override
                public void onSelected(Integer integer, int index) {
                    picker.onValueSelected(integer, index);
                }

                @Override
                public int getCurrentPosition() {
                    return pendingValue - 21;
                }
            };
        }
        // pendingValue is set before each show, so the wheel follows the latest argument even
        // though the dialog object is reused.
        cycleLengthDialog.pendingValue = cycleLenth;
        cycleLengthDialog.show();
    }

    public void showAdvanceDaysDialog(int advanceDays, SingleDialogSelectPicker picker) {
        LogUtil.debug("显示提前开始天数:" + advanceDays);
        if (advanceDaysDialog == null) {
            // Range 1 to 3, so 2 days opens at position 1.
            advanceDaysDialog = new NumberDialog(mActivity, 1,3) {
                @Override
                public int getTitleRes() {
                    return R.string.dialog_title;
                }

                @Override
                public int getIndicatorRes() {
                    return R.string.unit_day;
                }

                @Override
                public void onSelected(Integer integer, int index) {
                    picker.onValueSelected(integer, index);
                }

                @Override
                public int getCurrentPosition() {
                    LogUtil.debug("读取提前开始天数:" + advanceDays);
                    return pendingValue - 1;
                }
            };
        }
        advanceDaysDialog.pendingValue = advanceDays;
        advanceDaysDialog.show();
    }

    public void showPeriodLengthDialog(int periodLenth, SingleDialogSelectPicker picker) {
        if (periodLengthDialog == null) {
            // Range 3 to 14; a period of 5 days opens at position 2.
            periodLengthDialog = new NumberDialog(mActivity, 3, 14) {
                @Override
                public int getTitleRes() {
                    return R.string.dialog_title;
                }

                @Override
                public int getIndicatorRes() {
                    return R.string.unit_day;
                }

                @Override
                public void onSelected(Integer integer, int index) {
                    picker.onValueSelected(integer, index);
                }

                @Override
                public int getCurrentPosition() {
                    return pendingValue - 3;
                }
            };
        }
        periodLengthDialog.pendingValue = periodLenth;
        periodLengthDialog.show();
    }

    public void showTimeDialog(int hour, int minute, TimeDialogSelectPicker picker) {
        if (timeDialog == null) {
            // Hour and minute are copied only when the dialog is first built. On later calls these
            // arguments are ignored and the last confirmed indices are used instead.
            startHour = hour;
            startMinute = minute;
            timeDialog = new TimeDialog(mActivity, Arrays.asList(23, 59), Arrays.asList(0, 0)) {
                @Override
                public int getTitleRes() {
                    return R.string.dialog_title;
                }

                @Override
                public List getDefaultPositions() {
                    return Arrays.asList(startHour, startMinute);
                }

                @Override
                public List getIndicatorResIds() {
                    return Arrays.asList(R.string.unit_hour, R.string.unit_minute);
                }

                @Override
                public void onConfirm(Integer selectedHour, int hourIndex, Integer selectedMinute, int minuteIndex) {
                    // Storing indices rather than values keeps getDefaultPositions in wheel
                    // positions for the next show.
                    startHour = hourIndex;
                    startMinute = minuteIndex;
                    picker.onTimeSelected(selectedHour, hourIndex, selectedMinute, minuteIndex);
                }
            };
        }
        timeDialog.show();
    }

    public void showYearDialog(int countYear, int month, int date, YearDialogCallBack callBack) {
        if (yearDialog == null) {
            yearDialog = new YearDialog(mActivity) {
                @Override
                public List getPositions() {
                    // Recomputed whenever the dialog asks, from the current year and the arguments
                    // captured at creation. A countYear equal to the current year gives year
                    // position 1, and month 3 with date 15 give positions 2 and 14, turning the
                    // 1-based month and day into 0-based indices.
                    int year = Calendar.getInstance().get(Calendar.YEAR);
                    return Arrays.asList(year - countYear + 1, month - 1, date - 1);
                }

                @Override
                public void onDateSelected(int countYear, int month, int date, int smallCountYear, int smallMonth, int smallDate) {
                    callBack.onDateSelected(countYear, month, date, smallCountYear, smallMonth, smallDate);
                }
            };
        }
        yearDialog.show();
    }

/**
 * Lets the caller receive the six values YearDialog reports on selection; showYearDialog passes
 * them on unchanged.
 */
public interface YearDialogCallBack {
    void onDateSelected(int countYear, int month, int date, int smallCountYear, int smallMonth, int smallDate);
}
}
