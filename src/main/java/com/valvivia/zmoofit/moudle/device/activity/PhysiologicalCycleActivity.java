/*
 * Deprecated settings screen for a physiological cycle: a last-period date picked from the past
 * 365 days, a period duration of 3 to 8, a cycle length of 24 to 40, and a reminder time.
 * loadCycle copies the PhysiologicalCycle into fields and labels, lazily built dialogs edit those
 * fields, and onBackClicked writes them back and hands the cycle to
 * HBManager.checkPhysiologicalCycle. callBack4, registered in onCreated and removed in onRelease,
 * shows a loading dialog on completion, and on success shows a success dialog and then finishes.
 * When HBManager.getDefaultCount is 0 the date is shown with a reminder time; when it is 1 the
 * date comes from the text note and the reminder row is hidden.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.ProgressDialogActivity;
import com.valvivia.zmoofit.component.ItemLayout;
import com.valvivia.zmoofit.component.MsgItemLayout;
import com.valvivia.zmoofit.component.dialog.BaseDialog;
import com.valvivia.zmoofit.component.dialog.NumberDialog;
import com.valvivia.zmoofit.component.dialog.StringDialog;
import com.valvivia.zmoofit.component.dialog.TimeDialog;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.bean.PhysiologicalCycle;
import com.valvivia.zmoofit.sdk.callback.CallBackManager;
import com.valvivia.zmoofit.sdk.callback.PhysiologcalPeriodCallBack;
import com.valvivia.zmoofit.util.TimeUtil;
import com.valvivia.zmoofit.util.ui.ToastUtil;
import com.valvivia.zmoofit.util.ui.UiUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@Deprecated
public class PhysiologicalCycleActivity extends ProgressDialogActivity {
    private static final String DEFAULT_DATE = "yyyyMMdd";

    @BindView(R.id.W1)
    ItemLayout itemCalendar;
    @BindView(R.id.y3)
    ItemLayout itemRemindTime;

    @BindView(4690)
    MsgItemLayout itemTotal;

    @BindView(R.id.n2)
    ItemLayout itemDuration;

    @BindView(R.id.k3)
    ItemLayout itemPeriod;

    @BindView(5624)
    View viewToggle;

    /**
     * Picker position for periodDuration, kept as periodDuration - 3 because the duration picker
     * starts at 3.
     */
    public int durationIndex;
    public int periodDuration;
    /**
     * Picker position for cycleLength, kept as cycleLength - 24 because the length picker starts
     * at 24.
     */
    public int cycleLengthIndex;
    public int cycleLength;
    public BaseDialog durationDialog;
    public BaseDialog cycleLengthDialog;

    public BaseDialog calendarDialog;

    /**
     * Picked date as a yyyyMMdd string, updated together with startDate.
     */
    public String lastPeriodDate;
    public boolean cycleEnabled;
    public BaseDialog remindTimeDialog;
    public int remindHour;
    public int remindMinute;
    public PhysiologicalCycle cycle;
    public Date startDate;

    /**
     * Position in buildDateList: 0 is 364 days ago, 364 is today, and 365 means the date was not
     * found.
     */
    public int dateIndex;

    public String dateFormat;

    @OnClick({R.id.W1, R.id.n2, R.id.k3, R.id.y3})
    public void OnClickEvent(View view) {
        if (view.getId() == R.id.W1) {
            showCalendarDialog();
        } else if (view.getId() == R.id.n2) {
            showDurationDialog();
        } else if (view.getId() == R.id.k3) {
            showCycleLengthDialog();
        } else if (view.getId() == R.id.y3) {
            showRemindTimeDialog();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.s0;
    }

    @Override
    public void initTitle() {
        finish();
        loadCycle();
        updateRemindTimeVisibility();
    }

    @Override
    public void initTitleListeners() {
        super.initTitleListeners();
        itemTotal.setCheckListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ignores changes not caused by a touch, such as setTotalChecked during loadCycle,
                // so only user taps change cycleEnabled.
                if (!buttonView.isPressed()){
                    return;
                }
                cycleEnabled = isChecked;
                setViewToggleVisible(isChecked);
            }
        });
    }

    @Override
    public void onCreated() {
        CallBackManager.getInstance().addPhysiologcalPeriodCallBack(callBack4);
    }

    /**
     * Completion shows a loading dialog; success shows a success dialog and then closes the
     * screen.
     */
    public PhysiologcalPeriodCallBack.ICallBack callBack4 = new PhysiologcalPeriodCallBack.ICallBack() {
        @Override
        public void onComplete() {
            showDefaultLoadingDialog();

        }

        @Override
        public void onSuccess() {
            showSuccessDialogThen(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });

        }
    };

    // Dates of the last 365 days, ending today
    public final List buildDateList(String format) {
        List list = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -365);
        for (int i = 0; i < 365; i++) {
            // Adding a day before each format puts the date 364 days ago at index 0 and today at
            // index 364.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            list.add(TimeUtil.formatDate(calendar.getTime(), format));
        }
        return list;
    }

    public final int indexOfDateString(String date, String format) {
        List list = buildDateList(format);
        // Scans from the end, where recent dates sit; a miss returns 365, one past the last index.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (date.equals(list.get(i))) {
                return i;
            }
        }
        return 365;
    }

    /**
     * Same search as indexOfDateString, after first formatting the Date with the given pattern.
     */
    public final int indexOfDate(Date date, String format) {
        String dateString = TimeUtil.formatDate(date, format);

        List list = buildDateList(format);
        for (int i = list.size() - 1; i >= 0; i--) {
            if (dateString.equals(list.get(i))) {
                return i;
            }
        }
        return 365;
    }

    /**
     * Returns today shifted by index - 365 days, so getDateAt(pos + 1) is the date at list
     * position pos; for example, pos 364 gives getDateAt(365), which is today.
     */
    public final Date getDateAt(int index) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, index - 365);
        return calendar.getTime();
    }

    @Override
    public void onRelease() {
        CallBackManager.getInstance().removePhysiologcalPeriodCallBack(callBack4);
    }

    /**
     * cycle must already be set, since each getter is called on it here.
     */
    public final void loadCycle() {
        startDate = cycle.getDate();
        remindHour = cycle.getCycleDay();
        remindMinute = cycle.getPeriodDay();
        cycleEnabled = cycle.isPeriodFlag();

        lastPeriodDate = cycle.getNote();
        periodDuration = cycle.getCycleLength();
        cycleLength = cycle.getPeriodLength();
        // With default count 0 the date is looked up from startDate in dateFormat; otherwise the
        // stored yyyyMMdd note is looked up.
        if (HBManager.getInstance().getDefaultCount() == 0) {
            dateIndex = indexOfDate(startDate, dateFormat);
        } else {
            dateIndex = indexOfDateString(lastPeriodDate, DEFAULT_DATE);
        }
        // Indexes follow the picker minimums, e.g. periodDuration 5 gives durationIndex 2, and
        // cycleLength 28 gives cycleLengthIndex 4.
        durationIndex = periodDuration - 3;
        cycleLengthIndex = cycleLength - 24;


        if (HBManager.getInstance().getDefaultCount() == 0) {
            showCalendarText(TimeUtil.formatDate(startDate, dateFormat));
            showRemindTime(remindHour, remindMinute);
        } else {
            if (HBManager.getInstance().getDefaultCount() == 1) {
                // Converts the yyyyMMdd note into dateFormat for display.
                showCalendarLabel(TimeUtil.reformatDate(lastPeriodDate, DEFAULT_DATE, dateFormat));
            }
        }

        setTotalChecked(cycleEnabled);
        showDuration(periodDuration);
        showCycleLength(cycleLength);
    }


    public final void showCalendarLabel(String text) {
        itemCalendar.setRightText(text);
    }

    @Override
    public void onBackClicked() {

        // Back press does not close the screen here: with no device connected it only shows a
        // toast.
        if (!HBManager.getInstance().isDeviceConnected()) {
            ToastUtil.showToast(getApplicationContext(), R.string.v6);
            return;
        }
        hideProgressDialogThen(new Runnable() {
            @Override
            public void run() {
                // Writes each field back through the setter that matches the getter loadCycle read
                // it from, so unedited values are returned unchanged.
                cycle.setDate(startDate);
                cycle.setCycleDay(remindHour);
                cycle.setPeriodDay(remindMinute);
                cycle.setPeriodFlag(cycleEnabled);
                cycle.setNote(lastPeriodDate);
                cycle.setCycleLength(periodDuration);
                cycle.setPeriodLength(cycleLength);
                HBManager.getInstance().checkPhysiologicalCycle(cycle);
            }
        });
    }

    public final void showDuration(Integer t) {
        // For example, 5 gives "5" followed by the R6 unit string.
        itemDuration.setRightText(String.format("%d%s", t, getString(R.string.R6)));
    }

    public final void setTotalChecked(boolean checked) {
        itemTotal.setChecked(checked);
    }


    public final void showRemindTime(int hour, int minute) {
        // Zero-padded, e.g. hour 9 and minute 5 give "09:05".
        itemRemindTime.setRightText(String.format("%02d:%02d", hour, minute));
    }

    public final void showCalendarText(String date) {
        itemCalendar.setRightText(date);
    }

    public final void updateRemindTimeVisibility() {
        // Count 0 shows the reminder row and count 1 hides it; any other count leaves the row as
        // it was.
        if (HBManager.getInstance().getDefaultCount() == 0) {
            UiUtil.setVisible(itemRemindTime, true);
        } else {
            if (HBManager.getInstance().getDefaultCount() == 1) {
                UiUtil.setVisible(itemRemindTime, false);
            }
        }

        setViewToggleVisible(cycleEnabled);
    }

    public final void setViewToggleVisible(boolean visible) {
        UiUtil.setVisible(viewToggle, visible);
    }


    public final void showCalendarDialog() {
        // Each dialog is built once and reused; its overrides read the current fields whenever
        // they are queried, so reopening it shows the latest selection.
        if (calendarDialog == null) {
            calendarDialog = new StringDialog(getCurrentActivity()) {
                @Override
                public int getTitleResId() {
                    return R.string.v1;
                }

                @Override
                public List getItems() {
                    return buildDateList(dateFormat);
                }

                @Override
                public int getCurrentPosition() {
                    return dateIndex;
                }

                @Override
                public void onSelected(String value, int pos) {
                    // pos + 1 is passed because getDateAt is offset by one from the list, so
                    // startDate and lastPeriodDate get the same day the user picked.
                    if (value != null) {
                        showCalendarText(value);
                        showCalendarLabel(value);
                        dateIndex = pos;
                        startDate = getDateAt(pos + 1);
                        lastPeriodDate = TimeUtil.formatDate(getDateAt(pos + 1), DEFAULT_DATE);
                    }
                }
            };
        }

        // Taps while the dialog is already open do nothing.
        if (calendarDialog.isShowing()) {
            return;
        }

        calendarDialog.show();
    }


    public final void showDurationDialog() {
        if (durationDialog == null) {
            // Covers 3 to 8, so position 0 is 3 days.
            durationDialog = new NumberDialog(getCurrentActivity(), 3, 8) {
                @Override
                public int getTitleResId() {
                    return R.string.t1;
                }

                @Override
                public int getCurrentPosition() {
                    return durationIndex;
                }

                @Override
                public int getIndicatorRes() {
                    return R.string.R6;

                }

                @Override
                public void onSelected(Integer value, int pos) {
                    if (value != null) {
                        showDuration(value);
                        durationIndex = pos;
                        // Derived from pos so that the value and its index stay consistent: pos 2
                        // gives 5.
                        periodDuration = pos + 3;
                    }
                }
            };
        }

        if (durationDialog.isShowing()) {
            return;
        }

        durationDialog.show();
    }

    private void showCycleLengthDialog() {
        if (cycleLengthDialog == null) {
            // Covers 24 to 40, so position 4 is 28 days.
            cycleLengthDialog = new NumberDialog(getCurrentActivity(), 24, 40) {
                @Override
                public int getTitleResId() {
                    return R.string.u1;
                }

                @Override
                public int getCurrentPosition() {

                    return cycleLengthIndex;
                }

                @Override
                public int getIndicatorRes() {
                    return R.string.R6;
                }

                @Override
                public void onSelected(Integer value, int pos) {
                    if (value != null) {
                        showCycleLength(value);
                        cycleLengthIndex = pos;
                        cycleLength = pos + 24;
                    }
                }
            };
        }

        if (cycleLengthDialog.isShowing()) {
            return;
        }

        cycleLengthDialog.show();
    }


    public final void showRemindTimeDialog() {
        if (remindTimeDialog == null) {
            remindTimeDialog = new TimeDialog(getCurrentActivity(),
                    Arrays.asList(23, 59),
                    Arrays.asList(0, 0)) {
                @Override
                public int getTitleResId() {
                    return R.string.v1;
                }

                @Override
                public List getDefaultPositions() {
                    return Arrays.asList(remindHour, remindMinute);
                }

                @Override
                public List getIndicatorResIds() {
                    return Arrays.asList(R.string.Y6, R.string.Z6);
                }

                @Override
                public void onConfirm(Integer type1, int pos1, Integer type2, int pos2) {
                    // The wheel positions are stored directly as hour and minute, so a position
                    // equals the value shown.
                    remindHour = pos1;
                    remindMinute = pos2;
                    showRemindTime(remindHour, remindMinute);
                }
            };
        }

        if (remindTimeDialog.isShowing()) {
            return;
        }

        remindTimeDialog.show();
    }

    private void showCycleLength(Integer t) {
        itemPeriod.setRightText(String.format("%d%s", t, getString(R.string.R6)));
    }
}
