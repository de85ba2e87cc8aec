/*
 * Edits the device's hand-washing reminder: an on/off switch, a start time, a repeat count and an
 * interval. The config is loaded from DataManager, its values are copied into fields, and dialogs
 * change those fields. Count and interval are kept in the config's end-hour and end-minute slots.
 * On back, if the device is connected, the fields are written into the config and sent through
 * HBManager. The registered callback saves the config and closes the screen after a success
 * dialog; the callback is added in onCreated and removed in onRelease.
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
import com.valvivia.zmoofit.component.dialog.NumberDialog;
import com.valvivia.zmoofit.component.dialog.TimeDialog;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.bean.WashHandRemind;
import com.valvivia.zmoofit.sdk.callback.CallBackManager;
import com.valvivia.zmoofit.sdk.callback.WashHandRemindCallBack;
import com.valvivia.zmoofit.util.ui.ToastUtil;
import com.valvivia.zmoofit.util.ui.UiUtil;

import java.util.Arrays;
import java.util.List;

public class WashHandRemindActivity extends ProgressDialogActivity {
    @BindView(R.id.item_start_time)
    ItemLayout itemStartTime;
    @BindView(R.id.item_remind_count)
    ItemLayout itemRemindCount;
    @BindView(R.id.item_interval_time)
    ItemLayout itemIntervalTime;
    @BindView(R.id.item_total)
    MsgItemLayout itemTotal;
    @BindView(R.id.view_longsit)
    View viewLongsit;

    public TimeDialog timeDialog;
    public NumberDialog countDialog;
    public NumberDialog intervalDialog;

    /**
     * Loaded once in initTitle; onBackClicked writes the edited fields back into this same object
     * before it is sent and saved.
     */
    public WashHandRemind remindConfig;

    public boolean remindEnabled;
    public int startHour;
    public int startMinute;
    public int remindCount;
    public int intervalTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wash_hand_remind;
    }

    @Override
    public void initTitle() {
        remindConfig = DataManager.getWashHandRemind();
        remindEnabled = remindConfig.isEnabled();
        startHour = remindConfig.getStartHour();
        startMinute = remindConfig.getStartMinute();
        // The end-hour and end-minute slots hold the count and the interval as dialog positions.
        // The display adds 1, so a stored 4 shows as "5 times" and a stored 29 as "30 minutes".
        remindCount = remindConfig.getEndHour();
        intervalTime = remindConfig.getEndMinute();
        showLongSitView(remindEnabled);
        itemTotal.setChecked(remindEnabled);
        showStartTime(startHour, startMinute);
        showRemindCount(remindCount + 1);
        showIntervalTime(intervalTime + 1);
    }

    @Override
    public void initTitleListeners() {
        super.initTitleListeners();
        itemTotal.setCheckListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only changes that come from a press are taken, so a programmatic setChecked does
                // not alter remindEnabled or the view.
                if (!compoundButton.isPressed()) {
                    return;
                }
                remindEnabled = b;
                showLongSitView(b);
            }
        });
    }

    /**
     * Updates the fields as well as the label, so callers need not assign startHour and
     * startMinute themselves.
     */
    private void showStartTime(int startHour, int startMinute) {
        this.startHour = startHour;
        this.startMinute = startMinute;
        // Zero-padded to two digits, e.g. hour 7 and minute 5 give "07:05".
        itemStartTime.setRightText(String.format("%02d:%02d", startHour, startMinute));
    }

    public final void showRemindCount(Integer value) {
        itemRemindCount.setRightText(String.format("%d %s", value, getString(R.string.unit_times)));
    }

    public final void showIntervalTime(Integer value) {
        itemIntervalTime.setRightText(String.format("%d %s", value, getString(R.string.unit_minute)));
    }

    /**
     * The switch state only controls whether viewLongsit is visible.
     */
    private void showLongSitView(boolean visiable) {
        UiUtil.setVisible(viewLongsit, visiable);
    }

    @OnClick({R.id.item_start_time, R.id.item_remind_count, R.id.item_interval_time})
    public void OnClickEvent(View view) {
        if (view.getId() == R.id.item_start_time) {
            showTimeDialog();
        } else if (view.getId() == R.id.item_remind_count) {
            showCountDialog();
        } else if (view.getId() == R.id.item_interval_time) {
            showIntervalDialog();
        }
    }

    private void showTimeDialog() {
        // Each dialog is built lazily once and kept. getDefaultPositions reads the fields when
        // called, so reopening it reflects the latest choice.
        if (timeDialog == null) {
            timeDialog = new TimeDialog(getCurrentActivity(), Arrays.asList(23, 59), Arrays.asList(0, 0)) {
                @Override
                public int getTitleRes() {
                    return R.string.start_time;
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
                public void onConfirm(Integer value1, int index1, Integer value2, int index2) {
                    // The wheel positions, not the values, are stored as hour and minute.
                    startHour = index1;
                    startMinute = index2;
                    showStartTime(startHour, startMinute);
                }
            };
        }
        // Returns without acting if the dialog is already open, so a fast second tap does not show
        // it twice.
        if (timeDialog.isShowing()) {
            return;
        }
        timeDialog.show();
    }

    public final void showCountDialog() {
        if (countDialog == null) {
            countDialog = new NumberDialog(getCurrentActivity(), 1, 60) {
                @Override
                public int getTitleRes() {
                    return R.string.remind_count;
                }

                @Override
                public int getCurrentPosition() {
                    return remindCount;
                }

                @Override
                public int getIndicatorRes() {
                    return R.string.unit_times;
                }

                @Override
                public void onSelected(Integer selectValue, int selectIndex) {
                    // A null selection changes neither the label nor the stored count.
                    if (selectValue == null) {
                        return;
                    }
                    // The label uses the selected value, while the field stores the selection
                    // index, keeping the position-based storage described in initTitle.
                    showRemindCount(selectValue);
                    remindCount = selectIndex;
                }
            };
        }
        if (countDialog.isShowing()) {
            return;
        }
        countDialog.show();
    }

    public final void showIntervalDialog() {
        if (intervalDialog == null) {
            intervalDialog = new NumberDialog(getCurrentActivity(), 1, 60) {
                @Override
                public int getTitleRes() {
                    return R.string.interval_time;
                }

                @Override
                public int getCurrentPosition() {
                    // Returns the stored index as the starting position, matching the selectIndex
                    // saved in onSelected.
                    return intervalTime;
                }

                @Override
                public int getIndicatorRes() {
                    return R.string.unit_minute;
                }

                @Override
                public void onSelected(Integer selectValue, int selectIndex) {
                    if (selectValue == null) {
                        return;
                    }
                    showIntervalTime(selectValue);
                    intervalTime = selectIndex;
                }
            };
        }
        if (intervalDialog.isShowing()) {
            return;
        }
        intervalDialog.show();
    }

    @Override
    public void onCreated() {
        CallBackManager.getInstance().addWashHandRemindCallBack(washHandRemindCallBack);
    }

    @Override
    public void onRelease() {
        CallBackManager.getInstance().removeWashHandRemindCallBack(washHandRemindCallBack);
    }

    public WashHandRemindCallBack.ICallBack washHandRemindCallBack =
            new WashHandRemindCallBack.ICallBack() {
                @Override
                public void onFailure() {
                    // A failure from the device shows the default loading dialog.
                    showDefaultLoadingDialog();
                }

                @Override
                public void onSuccess() {
                    showSuccessDialogThen(new Runnable() {
                        @Override
                        public void run() {
                            // The config is persisted only after the device reports success, and
                            // only then is the screen closed.
                            DataManager.saveWashHandRemind(remindConfig);
                            finish();
                        }
                    });
                }
            };

    @Override
    public void onBackClicked() {
        // When disconnected, a toast is shown and the screen stays open with nothing sent; the
        // superclass handler is never called here.
        if (!HBManager.getInstance().isDeviceConnected()) {
            ToastUtil.showToast(getApplicationContext(), R.string.device_not_connected);
            return;
        }
        hideProgressDialogThen(new Runnable() {
            @Override
            public void run() {
                // Writes the edited fields into the config only after the progress dialog is
                // hidden, then sends it. Count and interval go into the end-hour and end-minute
                // slots, mirroring how initTitle read them.
                remindConfig.setEnabled(remindEnabled);
                remindConfig.setStartHour(startHour);
                remindConfig.setStartMinute(startMinute);
                remindConfig.setEndHour(remindCount);
                remindConfig.setEndMinute(intervalTime);
                HBManager.getInstance().checkWashHandRemind(remindConfig);
            }
        });
    }
}
