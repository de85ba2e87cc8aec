/*
 * Edits the device's do-not-disturb window: an on/off switch plus start and end times in hours and
 * minutes. initTitle loads the saved DndMode into the fields and widgets, and the switch and the
 * two time dialogs change only those fields. Pressing back while connected sends the fields to the
 * device through HBManager. The result arrives on dndCallBack, which is registered in onCreated
 * and removed in onRelease. On success the same fields are saved through DataManager, broadcast as
 * a DndModeMessageEvent, and the screen closes, so nothing is stored unless the device reports
 * success.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.ProgressDialogActivity;
import com.valvivia.zmoofit.bean.eventbus.DndModeMessageEvent;
import com.valvivia.zmoofit.component.ItemLayout;
import com.valvivia.zmoofit.component.MsgItemLayout;
import com.valvivia.zmoofit.component.dialog.TimeDialog;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.bean.DndMode;
import com.valvivia.zmoofit.sdk.callback.CallBackManager;
import com.valvivia.zmoofit.sdk.callback.SetDndModeCallBack;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.ui.ToastUtil;
import com.valvivia.zmoofit.util.ui.UiUtil;

import java.util.Arrays;
import java.util.List;

public class DndModeActivity extends ProgressDialogActivity {
    @BindView(R.id.M3) ItemLayout itemStartTime;
    @BindView(R.id.q2) ItemLayout itemEndTime;
    @BindView(R.id.V3) MsgItemLayout itemTotal;
    @BindView(R.id.Yc)
    View viewLayout;
    public TimeDialog startTimeDialog;
    public TimeDialog endTimeDialog;

    /**
     * Working copy of the settings, read both when sending and when the success callback builds
     * the DndMode it saves.
     */
    public boolean modeEnabled;
    public int startHour;
    public int startMinute;
    public int endHour;
    public int endMinute;

    private void displayEndTime(int hour, int minute) {
        // Each part is zero-padded to two digits, e.g. hour 7 and minute 5 show as 07:05.
        itemEndTime.setRightText(String.format("%02d:%02d", hour, minute));
    }

    private void displayStartTime(int hour, int minute) {
        itemStartTime.setRightText(String.format("%02d:%02d", hour, minute));
    }

    private void setLayoutVisible(boolean visible) {
        UiUtil.setVisible(viewLayout, visible);
    }

    private void showStartTimeDialog() {
        // The dialog is created lazily once and reused. Its default positions come from the live
        // startHour and startMinute fields, not from values captured at creation.
        if (startTimeDialog == null) {
            startTimeDialog = new TimeDialog(getCurrentActivity(), Arrays.asList(23, 59), Arrays.asList(0, 0)) {

                @Override
                public int getTitleResId() {
                    return R.string.v1;
                }

                @Override
                public List getDefaultPositions() {
                    return Arrays.asList(startHour, startMinute);
                }

                @Override
                public List getIndicatorResIds() {
                    return Arrays.asList(R.string.Y6, R.string.Z6);
                }

                @Override
                public void onConfirm(Integer value1, int position1, Integer value2, int position2) {
                    // The wheel positions, not the values passed alongside them, become the stored
                    // hour and minute, e.g. positions 22 and 30 store 22:30.
                    startHour = position1;
                    startMinute = position2;
                    displayStartTime(startHour, startMinute);
                }
            };
        }
        // Prevents calling show again on a dialog that is already visible.
        if (startTimeDialog.isShowing()) return;
        startTimeDialog.show();
    }

    @OnClick({R.id.M3, R.id.q2})
    public void OnClickEvent(View view){
        // The two ids differ, so at most one of these branches runs per click.
        if(view.getId() == R.id.M3){
            showStartTimeDialog();
        }

        if(view.getId() == R.id.q2){
            showEndTimeDialog();
        }
    }
    /**
     * Stores all four fields, then refreshes both labels. initTitle passes the fields back into
     * themselves, so there this call only refreshes the display.
     */
    public final void setTimes(int startHour, int startMinute, int endHour, int endMinute) {
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;

        displayStartTime(startHour, startMinute);
        displayEndTime(this.endHour, this.endMinute);
    }

    @Override
    public int getLayoutId() {
        return R.layout.x;
    }

    public final void showEndTimeDialog() {
        if (endTimeDialog == null) {
            // Built and reused the same way as the start dialog, with its own title, and it writes
            // to endHour and endMinute.
            endTimeDialog = new TimeDialog(getCurrentActivity(), Arrays.asList(23, 59), Arrays.asList(0, 0)) {

                @Override
                public int getTitleResId() {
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
                public void onConfirm(Integer value1, int position1, Integer value2, int position2) {
                    endHour = position1;
                    endMinute = position2;
                    displayEndTime(endHour, endMinute);
                }
            };
        }
        if (endTimeDialog.isShowing()) return;
        endTimeDialog.show();
    }

    @Override
    public void initTitle() {
        DndMode dndMode = DataManager.getDndMode();
        modeEnabled = dndMode.isEnabled();
        startHour = dndMode.getStartHour();
        startMinute = dndMode.getStartMinute();
        endHour = dndMode.getEndHour();
        endMinute = dndMode.getEndMinute();
        // The switch state decides whether viewLayout is shown.
        setLayoutVisible(modeEnabled);
        itemTotal.setChecked(modeEnabled);
        setTimes(startHour, startMinute, endHour, endMinute);
    }

    @Override
    public void initTitleListeners() {
        super.initTitleListeners();
        // Toggling the switch only updates the working copy and the layout visibility; nothing is
        // sent until back is pressed.
        itemTotal.setCheckListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                modeEnabled = isChecked;
                setLayoutVisible(isChecked);
            }
        });
    }

    @Override
    public void onCreated() {
        CallBackManager.getInstance().addSetDndModeCallBack(dndCallBack);
    }

    @Override
    public void onRelease() {
        CallBackManager.getInstance().removeSetDndModeCallBack(dndCallBack);
    }

    @Override
    public void onBackClicked() {
        // When disconnected, only the toast is shown and the screen stays open, so the edits are
        // kept.
        if (!HBManager.getInstance().isDeviceConnected()) {
            ToastUtil.showToast(getApplicationContext(), R.string.v6);
            return;
        }
        // The send runs only after the progress dialog is hidden; the outcome comes back through
        // dndCallBack.
        hideProgressDialogThen(new Runnable() {
            @Override
            public void run() {
                // Sends the switch state and both times as they stand at this moment.
                HBManager.getInstance().setAntTimeSettings(modeEnabled, startHour, startMinute, endHour, endMinute);
            }
        });
    }

    /**
     * Created with the activity, so the same instance is both registered in onCreated and removed
     * in onRelease.
     */
    public SetDndModeCallBack.ICallBack dndCallBack = new SetDndModeCallBack.ICallBack() {
        @Override
        public void onComplete() {
            LogUtil.e("设置勿扰模式失败");
            // Shows the default loading dialog each time the device reports completion.
            DndModeActivity.this.showDefaultLoadingDialog();
        }

        @Override
        public void onSuccess() {
            LogUtil.e("设置勿扰模式成功");
            // The DndMode is built from the working fields inside the success dialog's follow-up,
            // so saving, posting the event and closing all happen after that dialog.
            DndModeActivity.this.showSuccessDialogThen(new Runnable() {
                @Override
                public void run() {
                    DndMode dndMode = new DndMode();
                    dndMode.setEnabled(modeEnabled);
                    dndMode.setStartHour(startHour);
                    dndMode.setStartMinute(startMinute);
                    dndMode.setEndHour(endHour);
                    dndMode.setEndMinute(endMinute);

                    DataManager.saveDndMode(dndMode);
                    // Posts the same object that was just saved, so subscribers receive exactly
                    // the stored values.
                    DndModeMessageEvent.create(dndMode).post2EventBus();
                    DndModeActivity.this.finish();
                }
            });
        }
    };
}
