/*
 * Lets the user edit the heart-rate reminder: an on/off switch, an upper limit picked from 120–255
 * and a lower limit picked from 40–100, with the lower-limit row hidden. initTitle loads the
 * stored config, the pickers keep their choices as offsets in pendingMax and pendingMin, and the
 * switch writes straight into remindConfig. On back, with the device connected, the limits are
 * written back, and the config is saved locally, sent to the device, and the screen closes. A
 * registered HeartRateRemindCallBack shows a loading dialog on a remind event, and on success
 * saves the config and closes.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.ProgressDialogActivity;
import com.valvivia.zmoofit.bean.HeartRateRemind;
import com.valvivia.zmoofit.component.ItemLayout;
import com.valvivia.zmoofit.component.MsgItemLayout;
import com.valvivia.zmoofit.component.dialog.NumberDialog;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.callback.CallBackManager;
import com.valvivia.zmoofit.sdk.callback.HeartRateRemindCallBack;
import com.valvivia.zmoofit.util.CommonUtil;
import com.valvivia.zmoofit.util.ui.ToastUtil;
import com.valvivia.zmoofit.util.ui.UiUtil;

/**
 * @desc: 心率提醒
 */
public class HeartRateRemindActivity extends ProgressDialogActivity {

    @BindView(R.id.D2)
    MsgItemLayout itemHrDetection;
    @BindView(R.id.E2)
    ItemLayout itemHrRemindMax;
    @BindView(R.id.F2)
    ItemLayout itemHrRemindMin;

    /**
     * Holds the loaded config; the switch changes it at once, while the limits are applied only in
     * onBackClicked.
     */
    public HeartRateRemind remindConfig;
    // dialog indices: max is offset from 120, min is offset from 40
    public int pendingMax;
    public int pendingMin;

    /**
     * Each dialog is built on its first use and then reused.
     */
    public Dialog maxDialog;
    public Dialog minDialog;

    /**
     * Registered in onCreated and removed in onRelease.
     */
    public HeartRateRemindCallBack.ICallBack callBack2 = new HeartRateRemindCallBack.ICallBack() {
        @Override
        public void onRemindEvent() {
            showDefaultLoadingDialog();
        }

        @Override
        public void onSuccess() {
            showSuccessDialogThen(new Runnable() {
                @Override
                public void run() {
                    // Saves the current remindConfig, including any switch change, before closing.
                    DataManager.saveHeartRateRemind(remindConfig);
                    finish();
                }
            });
        }
    };

    public final void setMaxLabel(Integer label) {
        // For example, 150 shows as "150" followed by the unit string.
        itemHrRemindMax.setRightText(String.format("%d %s", label, getString(R.string.P6)));
    }

    public final void setMinLabel(Integer label) {
        itemHrRemindMin.setRightText(String.format("%d %s", label, getString(R.string.P6)));
    }

    @OnClick({R.id.E2, R.id.F2})
    public void OnClickEvent(View view) {
        if (view.getId() == R.id.E2) {
            showMaxDialog();
        } else if (view.getId() == R.id.F2) {
            showMinDialog();
        }
    }

    public final void showMaxDialog() {
        if (maxDialog == null) {
            // The picker starts at 120, so its position is the value minus 120.
            maxDialog = new NumberDialog(getCurrentActivity(), 120, 255) {
                @Override
                public int getTitleResId() {
                    return R.string.t1;
                }

                @Override
                public int getCurrentPosition() {
                    return pendingMax;
                }

                @Override
                public int getIndicatorRes() {
                    return R.string.P6;
                }

                @Override
                public void onSelected(Integer label, int value) {
                    // A null label leaves both the row text and pendingMax unchanged.
                    if (label != null) {
                        setMaxLabel(label);
                        // For example, choosing 150 stores 30, and onBackClicked turns it back
                        // into 150.
                        pendingMax = value;
                    }
                }
            };
        }
        // Tapping again while the dialog is open does nothing.
        if (maxDialog.isShowing()) {
            return;
        }
        maxDialog.show();
    }

    public final void showMinDialog() {
        if (minDialog == null) {
            // The picker starts at 40, so a minimum of 60 is position 20.
            minDialog = new NumberDialog(getCurrentActivity(), 40, 100) {
                @Override
                public int getTitleResId() {
                    return R.string.t1;
                }

                @Override
                public int getCurrentPosition() {
                    return pendingMin;
                }

                @Override
                public int getIndicatorRes() {
                    return R.string.P6;
                }

                @Override
                public void onSelected(Integer label, int value) {
                    if (label != null) {
                        setMinLabel(label);
                        pendingMin = value;
                    }
                }
            };
        }
        if (minDialog.isShowing()) {
            return;
        }
        minDialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.J;
    }

    @Override
    public void initTitle() {
        itemHrDetection.setTimeTextSize(20f);
        remindConfig = DataManager.getHeartRateRemind();
        // For example, a stored maximum of 160 gives position 40.
        pendingMax = remindConfig.getMax() - 120;
        setMaxLabel(remindConfig.getMax());
        itemHrDetection.setChecked(remindConfig.isOpen());

        // The lower-limit row is hidden, but its value is still loaded here and written back in
        // onBackClicked.
        UiUtil.setVisible(itemHrRemindMin, false);

        pendingMin = remindConfig.getMin() - 40;
        setMinLabel(remindConfig.getMin());
    }

    @Override
    public void initTitleListeners() {
        super.initTitleListeners();

        itemHrDetection.setCheckListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                // Only a user press counts, so the setChecked calls in initTitle and in the revert
                // below do not loop back here.
                if (!buttonView.isPressed()) {
                    return;
                }
                // With no device connected, the switch is flipped back after 300 ms and the config
                // is left unchanged.
                if (!HBManager.getInstance().isDeviceConnected()) {
                    CommonUtil.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            itemHrDetection.setChecked(!isChecked);
                        }
                    }, 300);
                    return;
                }
                // Only the in-memory config changes; it is saved on back or in the success
                // callback.
                remindConfig.setOpen(isChecked);
            }
        });
    }

    @Override
    public void onCreated() {
        CallBackManager.getInstance().addHeartRateRemindCallBack(callBack2);
    }

    @Override
    public void onRelease() {
        CallBackManager.getInstance().removeHeartRateRemindCallBack(callBack2);
    }

    @Override
    public void onBackClicked() {
        // While disconnected, back is refused: nothing is saved and the screen stays open.
        if (!HBManager.getInstance().isDeviceConnected()) {
            ToastUtil.showToast(getApplicationContext(), R.string.v6);
            return;
        }
        // Turns the picker offsets back into limits, e.g. 30 + 120 = 150.
        remindConfig.setMax(pendingMax + 120);
        remindConfig.setMin(pendingMin + 40);

        DataManager.saveHeartRateRemind(remindConfig);

        // Sent to the device after the local save, and the screen closes without waiting for
        // callBack2.
        HBManager.getInstance().setHeartRateRemind(remindConfig);
        finish();
    }
}
