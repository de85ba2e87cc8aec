/*
 * Lets the user edit a drink-water reminder: the on/off switch, start and end times, cup count,
 * interval and cups drunk. It first fills the screen from the reminder stored by DataManager, then
 * asks the device for its copy through HBManager; getCallBack overwrites the screen with that
 * answer unless saving has begun. The dialogs change only the working int fields. onBackClicked
 * copies those fields into remind and sends it to the device, and saveCallBack stores it locally
 * and closes the screen once the device confirms. Both callbacks are registered in onCreated and
 * removed in onRelease.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldetra.sdk.bean.DrinkReminder;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.ProgressDialogActivity;
import com.valvivia.zmoofit.component.ItemLayout;
import com.valvivia.zmoofit.component.MsgItemLayout;
import com.valvivia.zmoofit.component.dialog.NumberDialog;
import com.valvivia.zmoofit.component.dialog.TimeDialog;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.bean.DrinkWaterRemind;
import com.valvivia.zmoofit.sdk.callback.CallBackManager;
import com.valvivia.zmoofit.sdk.callback.DrinkWaterPeriodCallBack;
import com.valvivia.zmoofit.sdk.callback.GetDrinkWaterPeriodCallBack;
import com.valvivia.zmoofit.util.ui.ToastUtil;
import com.valvivia.zmoofit.util.ui.UiUtil;

import java.util.Arrays;
import java.util.List;

/**
 * 喝水提醒设置
 */
public class DrinkWaterRemindActivity extends ProgressDialogActivity {
    @BindView(R.id.M3)
    ItemLayout itemStartTime;
    @BindView(R.id.q2)
    ItemLayout itemEndTime;
    @BindView(R.id.c2)
    ItemLayout itemCount;
    @BindView(R.id.k3)
    ItemLayout itemPeriod;
    @BindView(R.id.e2)
    ItemLayout itemCurrentCups;
    @BindView(R.id.V3)
    MsgItemLayout itemTotal;
    @BindView(R.id.ed)
    View viewLongsit;

    /**
     * remind holds the last values loaded or saved; the int fields below are the working copies
     * the dialogs edit, copied back into remind only in onBackClicked.
     */
    public DrinkWaterRemind remind;
    /**
     * Mirrors the itemTotal switch and decides whether viewLongsit is shown; it reaches the device
     * only through onBackClicked.
     */
    public boolean enabled = false;
    public int startHour;
    public int startMinute;
    public int endHour;
    public int endMinute;
    public int count;
    public int period;
    public int currentCups;

    /**
     * Set in onBackClicked before the values are sent; from then on a late read result from the
     * device is ignored so it cannot overwrite the values being saved.
     */
    public boolean saved = false;

    /**
     * Each dialog is created on the first tap and then reused. Their position callbacks read the
     * working fields each time they open, so reopening shows the last value picked.
     */
    public TimeDialog startTimeDialog;
    public TimeDialog endTimeDialog;
    public NumberDialog countDialog;
    public NumberDialog periodDialog;
    public NumberDialog currentCupsDialog;

    @Override
    public int getLayoutId() {
        return R.layout.y;
    }

    @Override
    public void initTitle() {
        // The screen is filled from the stored reminder before the device is asked, so it shows
        // values at once. The device's answer arrives later through getCallBack and replaces them.
        itemTotal.setTimeTextSize(20.0F);
        setRemind(DataManager.getDrinkWaterRemind());
        UiUtil.showIfSupport(itemCurrentCups, 46);
        HBManager.getInstance().getDrinkWaterPeriod();
    }

    @Override
    public void initTitleListeners() {
        super.initTitleListeners();
        itemTotal.setCheckListener((buttonView, isChecked) -> {
            // setRemind calls setChecked, which also fires this listener; only a real tap leaves
            // the button pressed, so programmatic changes do not reach enabled.
            if (!buttonView.isPressed()) {
                return;
            }
            enabled = isChecked;
            showDetail(enabled);
        });
    }

    /**
     * Replaces both the saved reminder and every working field, then redraws each row, so edits
     * not yet saved are lost. Later saves write into this same remind object.
     */
    public final void setRemind(DrinkWaterRemind remind) {
        this.remind = remind;
        enabled = remind.isOpen();
        startHour = remind.getStartHour();
        startMinute = remind.getStartMinute();
        count = remind.getCount();
        period = remind.getPeriod();
        currentCups = remind.getCurrentCups();
        endHour = remind.getEndHour();
        endMinute = remind.getEndMinute();

        showDetail(enabled);
        itemTotal.setChecked(enabled);
        setStartTime(startHour, startMinute);
        setEndTime(endHour, endMinute);
        showCount(count);
        showPeriod(remind.getPeriod());
        showCurrentCups(remind.getCurrentCups());
    }

    public final void showCount(Integer count) {
        // Renders the number followed by the cup unit string, e.g. count 6 gives "6 " and then
        // that string.
        itemCount.setRightText(String.format("%d %s", count, getString(R.string.b7)));
    }

    public final void showCurrentCups(Integer integer) {
        itemCurrentCups.setRightText(String.format("%d %s", integer, getString(R.string.b7)));
    }

    /**
     * Keeps the fields and the label in step; "%02d:%02d" pads each part, so 7 and 5 give "07:05".
     */
    private void setEndTime(int hour, int minute) {
        endHour = hour;
        endMinute = minute;
        itemEndTime.setRightText(String.format("%02d:%02d", hour, minute));
    }

    public final void showPeriod(Integer integer) {
        itemPeriod.setRightText(String.format("%d %s", integer, getString(R.string.Z6)));
    }

    private void setStartTime(int hour, int minute) {
        startHour = hour;
        startMinute = minute;
        itemStartTime.setRightText(String.format("%02d:%02d", hour, minute));
    }

    private void showDetail(boolean enabled) {
        UiUtil.setVisible(viewLongsit, enabled);
    }

    @Override
    public void onCreated() {
        // The same instances must be passed to onRelease, or removal will not match.
        CallBackManager.getInstance().addDrinkWaterPeriodCallBack(saveCallBack);
        CallBackManager.getInstance().addGetDrinkWaterPeriodCallBack(getCallBack);
    }

    @Override
    public void onRelease() {
        CallBackManager.getInstance().removeDrinkWaterPeriodCallBack(saveCallBack);
        CallBackManager.getInstance().removeGetDrinkWaterPeriodCallBack(getCallBack);
    }

    /**
     * Answers the send made in onBackClicked. Only a confirmed write is stored through DataManager
     * and closes the screen; on failure nothing is stored and the activity stays open.
     */
    public DrinkWaterPeriodCallBack.ICallBack saveCallBack = new DrinkWaterPeriodCallBack.ICallBack() {
        @Override
        public void onFail() {
            showDefaultLoadingDialog();
        }

        @Override
        public void onSuccess() {
            showSuccessDialogThen(new Runnable() {
                @Override
                public void run() {
                    DataManager.saveDrinkWaterRemind(remind);
                    finish();
                }
            });
        }
    };

    public GetDrinkWaterPeriodCallBack.ICallBack getCallBack = new GetDrinkWaterPeriodCallBack.ICallBack() {
        @Override
        public void onFail() {
        }

        @Override
        public void onSuccess(DrinkReminder drinkReminder) {
            // A read that completes after onBackClicked has started is dropped so it cannot undo the
            // user's edits.
            if (saved) return;

            // The watch's answer carries neither the cup count nor the cups drunk: they stay the
            // phone's own.
            DrinkWaterRemind read = new DrinkWaterRemind(drinkReminder);
            read.setCount(remind.getCount());
            read.setCurrentCups(remind.getCurrentCups());
            setRemind(read);

            // Stores the device's values so the next visit starts from them, even if the user
            // leaves without saving.
            DataManager.saveDrinkWaterRemind(remind);
        }
    };

    /**
     * If no device is connected, only a toast is shown: nothing is copied, sent or stored, and the
     * screen stays open. Otherwise the screen closes only from saveCallBack.onSuccess, after the
     * device answers.
     */
    @Override
    public void onBackClicked() {
        if(!HBManager.getInstance().isDeviceConnected()){
            ToastUtil.show(getApplicationContext(),R.string.v6);
            return;
        }

        // The copy and the send run only after the progress dialog is hidden, so every edited
        // value is collected into remind before setDrinkWaterPeriod sends it.
        this.hideProgressDialogThen(() -> {
            remind.setOpen(enabled);
            remind.setStartHour(startHour);
            remind.setStartMinute(startMinute);
            remind.setEndHour(endHour);
            remind.setEndMinute(endMinute);
            remind.setCount(count);
            remind.setPeriod(period);
            remind.setCurrentCups(currentCups);
            saved = true;
            HBManager.getInstance().setDrinkWaterPeriod(remind);
        });
    }

    private void showStartTimeDialog() {
        if (startTimeDialog == null) {
            // The lists 23, 59 and 0, 0 bound the hour and minute columns of the picker.
            startTimeDialog = new TimeDialog(getCurrentActivity(), Arrays.asList(23, 59), Arrays.asList(0, 0)) {
                @Override
                public int getTitleRes() {
                    return R.string.v1;
                }

                @Override
                public List getDefaultPositions() {
                    // Read at show time, so the picker opens on the time now held in the fields,
                    // not the time it was built with.
                    return Arrays.asList(startHour, startMinute);
                }

                @Override
                public List getIndicatorResIds() {
                    return Arrays.asList(R.string.Y6, R.string.Z6);
                }

                @Override
                public void onConfirm(Integer hourItem, int hour, Integer minuteItem, int minute) {
                    startHour = hour;
                    startMinute = minute;
                    setStartTime(startHour, startMinute);
                }
            };
        }

        // Repeated taps while the picker is open do not stack a second show.
        if (startTimeDialog.isShowing()) {
            return;
        }
        startTimeDialog.show();
    }

    private void showEndTimeDialog() {
        if (endTimeDialog == null) {
            endTimeDialog = new TimeDialog(getCurrentActivity(), Arrays.asList(23, 59), Arrays.asList(0, 0)) {
                @Override
                public int getTitleRes() {
                    return R.string.t1;
                }

                @Override
                public List getDefaultPositions() {
                    return Arrays.asList(endHour, endMinute);
                }

                @Override
                public List getIndicatorResIds() {
                    return Arrays.asList(R.string.Y6, R.string.Z6);
                }

                @Override
                public void onConfirm(Integer hourItem, int hour, Integer minuteItem, int minute) {
                    endHour = hour;
                    endMinute = minute;
                    setEndTime(endHour, endMinute);
                }
            };
        }

        if (endTimeDialog.isShowing()) {
            return;
        }
        endTimeDialog.show();
    }

    public final void showCountDialog() {
        if (countDialog == null) {
            // Offers the values 1 to 8, so the position is one less than the value: count 3 opens
            // at index 2.
            countDialog = new NumberDialog(getCurrentActivity(), 1, 8) {
                @Override
                public int getTitleRes() {
                    return R.string.t1;
                }

                @Override
                public int getCurrentPosition() {
                    return count - 1;
                }

                @Override
                public int getIndicatorRes() {
                    return R.string.b7;
                }

                @Override
                public void onSelected(Integer value, int index) {
                    // A null value means nothing was picked; the old count is kept.
                    if (value == null) {
                        return;
                    }

                    showCount(value);
                    count = value;
                }
            };
        }
        if (countDialog.isShowing()) {
            return;
        }
        countDialog.show();
    }

    public final void showPeriodDialog() {
        if (periodDialog == null) {
            // Offers 30 to 90 in steps of 15, that is 30, 45, 60, 75 and 90.
            periodDialog = new NumberDialog(getCurrentActivity(), 30, 90, 15) {
                @Override
                public int getTitleRes() {
                    return R.string.u1;
                }

                @Override
                public int getCurrentPosition() {
                    // Converts the period into a position, e.g. 60 gives (60 - 30) / 15 = 2. A
                    // value off the steps is rounded down by integer division, e.g. 50 gives 1,
                    // which is 45.
                    return (period - 30) / 15;
                }

                @Override
                public int getIndicatorRes() {
                    return R.string.Z6;
                }

                @Override
                public void onSelected(Integer value, int index) {
                    if (value == null) return;

                    period = value;
                    showPeriod(period);
                }
            };
        }

        if (periodDialog.isShowing()) {
            return;
        }
        periodDialog.show();
    }

    public final void showCurrentCupsDialog() {
        if (currentCupsDialog == null) {
            currentCupsDialog = new NumberDialog(getCurrentActivity(), 0, 100) {
                @Override
                public int getTitleRes() {
                    return R.string.u1;
                }

                @Override
                public int getCurrentPosition() {
                    return currentCups;
                }

                @Override
                public int getIndicatorRes() {
                    return R.string.b7;
                }

                @Override
                public void onSelected(Integer value, int index) {
                    if (value == null) {
                        return;
                    }

                    currentCups = index;
                    showCurrentCups(value);
                }
            };
        }
        if (currentCupsDialog.isShowing()) {
            return;
        }
        currentCupsDialog.show();
    }

    /**
     * Dispatches by view id to the matching picker; the binding class sends all five rows here.
     */
    @OnClick({R.id.M3, R.id.c2, R.id.k3, R.id.e2, R.id.q2})
    public void OnClickEvent(View v) {
        if (v.getId() == R.id.M3) {
            showStartTimeDialog();
        } else if (v.getId() == R.id.q2) {
            showEndTimeDialog();
        } else if (v.getId() == R.id.c2) {
            showCountDialog();
        } else if (v.getId() == R.id.k3) {
            showPeriodDialog();
        } else if (v.getId() == R.id.e2) {
            showCurrentCupsDialog();
        }
    }
}
