/*
 * Edits the long-sit reminder settings: start time, end time, reminder period and an on/off
 * switch. initTitle loads the stored LongsitRemind and the device's period parameter, and fills in
 * defaults when no period is stored. The dialogs and the switch then write each change straight
 * into that one LongsitRemind object. Pressing back sends the object to the device through
 * HBManager. callBack3 is registered in onCreated and removed in onRelease; it shows a loading
 * dialog on completion, and on success it posts the settings as an event and closes the screen.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.R2;
import com.valvivia.zmoofit.base.ProgressDialogActivity;
import com.valvivia.zmoofit.bean.eventbus.LongSitReminderMessageEvent;
import com.valvivia.zmoofit.component.ItemLayout;
import com.valvivia.zmoofit.component.MsgItemLayout;
import com.valvivia.zmoofit.component.dialog.NumberDialog;
import com.valvivia.zmoofit.component.dialog.TimeDialog;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.bean.LongsitRemind;
import com.valvivia.zmoofit.sdk.bean.LongsitRemindParameter;
import com.valvivia.zmoofit.sdk.callback.CallBackManager;
import com.valvivia.zmoofit.sdk.callback.SetLongsitRemindCallBack;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.ui.ToastUtil;
import com.valvivia.zmoofit.util.ui.UiUtil;

import java.util.Arrays;
import java.util.List;

public class LongsitRemindActivity extends ProgressDialogActivity {
    @BindView(R2.id.M3)
    ItemLayout itemStartTime;
    @BindView(R2.id.q2)
    ItemLayout itemEndTime;
    @BindView(R2.id.x3)
    ItemLayout itemRemindPeriod;
    @BindView(R2.id.V3)
    MsgItemLayout itemTotal;
    @BindView(R2.id.ed)
    View viewLongsit;

    /**
     * Each dialog is created on first use and then reused for later openings.
     */
    public TimeDialog startTimeDialog;
    public TimeDialog endTimeDialog;
    public Dialog remindPeriodDialog;

    /**
     * The single settings object that every handler edits and that back sends to the device. It is
     * loaded from DataManager in initTitle, so every handler assumes initTitle has run.
     */
    public LongsitRemind longsitRemind;

    /**
     * Working copies of the picked times, used as the pickers' default positions. The refresh
     * methods copy them into longsitRemind.
     */
    public int startHour;
    public int startMinute;
    public int endHour;
    public int endMinute;
    /**
     * Position of the current period within remindParameter, used as the period picker's starting
     * position.
     */
    public int remindPeriodIndex;

    public LongsitRemindParameter remindParameter;

    /**
     * Result listener for sending the reminder to the device. It is only active between onCreated
     * and onRelease.
     */
    public SetLongsitRemindCallBack.ICallBack callBack3 = new SetLongsitRemindCallBack.ICallBack() {
        @Override public void onSuccess() {
            LogUtil.e(R.string.t5);

            // Posts the sent settings on the event bus before the success dialog. This step is
            // skipped if no settings object was loaded.
            if (longsitRemind != null) {
                LongSitReminderMessageEvent.create(longsitRemind).post2EventBus();
            }

            // The screen closes only after the success dialog, not when back is pressed.
            showSuccessDialogThen(new Runnable() {
                @Override public void run() {
                    finish();
                }
            });
        }

        @Override public void onComplete() {
            LogUtil.log(R.string.s5);
            showDefaultLoadingDialog();
        }
    };

    @Override public int getLayoutId() {
        return R.layout.X;
    }

    @Override public void initTitle() {
        remindParameter = HBManager.getInstance().getLongsitRemindParameter();
        longsitRemind = DataManager.getLongsitRemind();
        startHour = longsitRemind.getStartHour();
        endHour = longsitRemind.getEndHour();
        // indexOf is clamped to at least 0, so a stored period that yields a negative index opens
        // the picker at its first entry.
        remindPeriodIndex = Math.max(0, remindParameter.indexOf(longsitRemind.getTime()));
        // The minutes are kept as stored; the defaults below replace only the hours and period.
        startMinute = longsitRemind.getStartMinute();
        endMinute = longsitRemind.getEndMinute();

        setViewVisible(longsitRemind.isOpen());
        itemTotal.setChecked(longsitRemind.isOpen());

        // A period of 0 is treated as unset. The hours become 10 and 22 and the period 60, and
        // startHour, endHour and remindPeriodIndex are recomputed to match. For example, a stored
        // period of 0 shows 10:mm to 22:mm with period 60, keeping the stored minutes.
        if (longsitRemind.getTime() == 0) {
            longsitRemind.setStartHour(10);
            longsitRemind.setEndHour(22);
            longsitRemind.setTime(60);
            startHour = longsitRemind.getStartHour();
            endHour = longsitRemind.getEndHour();
            remindPeriodIndex = Math.max(0, remindParameter.indexOf(longsitRemind.getTime()));
        }

        // Fills the three row texts from longsitRemind, and the refresh methods write the same
        // values back into it.
        refreshAllTimes(longsitRemind.getStartHour(), longsitRemind.getStartMinute(),
            longsitRemind.getEndHour(), longsitRemind.getEndMinute(), longsitRemind.getTime());
    }

    @Override public void initTitleListeners() {
        super.initTitleListeners();

        // Toggling only changes isOpen and the settings panel's visibility. Nothing is sent until
        // back is pressed.
        itemTotal.setCheckListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                longsitRemind.setOpen(isChecked);
                setViewVisible(isChecked);
            }
        });
    }

    /**
     * Builds the period picker once from the parameter's start index, end index and step. It is
     * then shown unless it is already visible.
     */
    public final void showRemindPeriodDialog() {
        if (remindPeriodDialog == null) {
            remindPeriodDialog =
                new NumberDialog(getCurrentActivity(), remindParameter.getStartIndex(), remindParameter.getEndIndex(),
                    remindParameter.getSpace()) {
                    @Override public int getTitleResId() {
                        return R.string.u1;
                    }

                    @Override public int getCurrentPosition() {
                        return remindPeriodIndex;
                    }

                    @Override public int getIndicatorRes() {
                        return R.string.Z6;
                    }

                    // A null number leaves the period, text and index unchanged. Otherwise the
                    // label, the stored period and the picker position are updated together.
                    @Override public void onSelected(Integer number, int position) {
                        if (number != null) {
                            refreshRemindPeriod(number);
                            longsitRemind.setTime(number);
                            remindPeriodIndex = position;
                        }
                    }
                };
        }
        if (remindPeriodDialog.isShowing()) {
            return;
        }
        remindPeriodDialog.show();
    }

    /**
     * The picker columns are bounded by the lists 23/59 and 0/0 passed to TimeDialog.
     */
    private void showStartTimeDialog() {
        if (startTimeDialog == null) {
            startTimeDialog = new TimeDialog(getCurrentActivity(),
                Arrays.asList(new Integer[] { 23, 59 }), Arrays.asList(new Integer[] { 0, 0 })) {
                @Override public int getTitleResId() {
                    return R.string.v1;
                }

                // Returns the current field values rather than values captured when the dialog was
                // built.
                @Override public List getDefaultPositions() {
                    return Arrays.asList(new Integer[] { startHour, startMinute });
                }

                @Override public List getIndicatorResIds() {
                    return Arrays.asList(new Integer[] { R.string.Y6, R.string.Z6 });
                }

                // Stores the selected positions, not the hour and minute values, then writes them
                // into longsitRemind and the row text through refreshStartTime.
                @Override public void onConfirm(Integer hour, int hourPosition, Integer minute,
                    int minutePosition) {
                    startHour = hourPosition;
                    startMinute = minutePosition;
                    refreshStartTime(startHour, startMinute);
                }
            };
        }
        if (startTimeDialog.isShowing()) {
            return;
        }
        startTimeDialog.show();
    }

    /**
     * Same picker as the start time, but it writes to endHour and endMinute through
     * refreshEndTime.
     */
    private void showEndTimeDialog() {
        if (endTimeDialog == null) {
            endTimeDialog = new TimeDialog(getCurrentActivity(),
                Arrays.asList(new Integer[] { 23, 59 }), Arrays.asList(new Integer[] { 0, 0 })) {
                @Override public int getTitleResId() {
                    return R.string.t1;
                }

                @Override public List getDefaultPositions() {
                    return Arrays.asList(new Integer[] { endHour, endMinute });
                }

                @Override public List getIndicatorResIds() {
                    return Arrays.asList(new Integer[] { R.string.Y6, R.string.Z6 });
                }

                @Override public void onConfirm(Integer hour, int hourPosition, Integer minute,
                    int minutePosition) {
                    endHour = hourPosition;
                    endMinute = minutePosition;
                    refreshEndTime(endHour, endMinute);
                }
            };
        }
        if (endTimeDialog.isShowing()) {
            return;
        }
        endTimeDialog.show();
    }

    /**
     * The annotation uses R2 ids while the body compares R ids. Each row opens its own dialog.
     */
    @OnClick({ R2.id.q2, R2.id.M3, R2.id.x3 }) public void OnClickEvent(View view) {
        if (view.getId() == R.id.M3) {
            showStartTimeDialog();
        } else if (view.getId() == R.id.q2) {
            showEndTimeDialog();
        } else if (view.getId() == R.id.x3) {
            showRemindPeriodDialog();
        }
    }

    @Override public void onCreated() {
        CallBackManager.getInstance().addSetLongsitRemindCallBack(callBack3);
    }

    /**
     * Pairs with onCreated so callBack3 gets no results after the screen is released.
     */
    @Override public void onRelease() {
        CallBackManager.getInstance().removeSetLongsitRemindCallBack(callBack3);
    }

    /**
     * Back does not leave the screen directly. When offline it shows a toast and stays. When
     * online it sends longsitRemind after the progress dialog is hidden, and finishing waits for
     * callBack3.onSuccess.
     */
    @Override public void onBackClicked() {
        if (!HBManager.getInstance().isDeviceConnected()) {
            ToastUtil.show(getApplicationContext(), R.string.v6);
            return;
        }
        hideProgressDialogThen(new Runnable() {
            @Override public void run() {
                HBManager.getInstance().setLongsitRemind(longsitRemind);
            }
        });
    }

    public final void refreshAllTimes(int stH, int stM, int eH, Integer eM, int time) {
        refreshStartTime(stH, stM);
        refreshEndTime(eH, eM);
        refreshRemindPeriod(time);
    }

    /**
     * Writes into longsitRemind as well as the row text. %02d pads both parts, so hour 9 and
     * minute 5 display as 09:05.
     */
    public final void refreshStartTime(Integer hour, Integer minute) {
        longsitRemind.setStartMinute(minute);
        longsitRemind.setStartHour(hour);
        itemStartTime.setRightText(String.format("%02d:%02d", hour, minute));
    }

    public final void refreshEndTime(Integer hour, Integer minute) {
        longsitRemind.setEndHour(hour);
        longsitRemind.setEndMinute(minute);
        itemEndTime.setRightText(String.format("%02d:%02d", hour, minute));
    }

    /**
     * Only the label changes here; callers set longsitRemind's period themselves. For 60 the text
     * is 60, a space, then the Z6 string.
     */
    public final void refreshRemindPeriod(Integer minute) {
        itemRemindPeriod.setRightText(String.format("%d %s", minute, getString(R.string.Z6)));
    }

    private void setViewVisible(boolean visible) {
        UiUtil.setVisible(viewLongsit, visible);
    }
}
