/*
 * Edits the step and sleep goals held in a TargetConfig, shows them in two rows, saves every
 * change through DataManager, and talks to the connected device through the SDK. onCreated
 * registers a get-target callback and a set-step callback with CallBackManager. onRelease removes
 * both, along with any pending timeout, so the same field instances must be used for adding and
 * removing. Step choices from the number dialog go to the device at once when it is connected.
 * Sleep choices from the time dialog are only stored locally until back is pressed, which sends
 * both goals to the device and posts an 8000 ms timeout runnable.
 */
package com.valvivia.zmoofit.moudle.mine.activity;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.ProgressDialogActivity;
import com.valvivia.zmoofit.bean.TargetConfig;
import com.valvivia.zmoofit.component.ItemLayout;
import com.valvivia.zmoofit.component.dialog.NumberDialog;
import com.valvivia.zmoofit.component.dialog.TimeDialog;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.callback.CallBackManager;
import com.valvivia.zmoofit.sdk.callback.GetTargetCallBack;
import com.valvivia.zmoofit.sdk.callback.SetStepTargetCallBack;
import com.valvivia.zmoofit.sdk.manager.ANTFunctionManager;
import com.valvivia.zmoofit.util.CommonUtil;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.ui.ToastUtil;

import java.util.Arrays;
import java.util.List;

/**
 * 设备数据选择目标的Activity
 */
public class MyGoalsActivity extends ProgressDialogActivity {

    @BindView(R.id.item_step_target) ItemLayout itemStepTarget;
    @BindView(R.id.item_sleep_target) ItemLayout itemSleepTarget;

    public TargetConfig targetConfig;
    /**
     * Holds the dialog position of the current step goal, recomputed by updateStepText. sleepHour
     * and sleepMinute likewise hold what updateSleepText last showed.
     */
    public int stepIndex;
    public int sleepHour;
    public int sleepMinute;

    /**
     * Posted by postTimeout and removed on set-step success or on release; if it runs after 8000
     * ms it shows the default loading dialog.
     */
    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            showDefaultLoadingDialog();
        }
    };

    /**
     * 获取布局 id
     *
     * @return 布局 资源 id
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_my_goals;
    }

    @Override
    public void initTitle() {
        targetConfig = DataManager.getTargetConfig();

        updateStepText(targetConfig.getStep());
        // Sleep is split into whole hours and leftover minutes; for example, 450 gives 7 hours 30
        // minutes.
        updateSleepText(targetConfig.getSleep() / 60, targetConfig.getSleep() % 60);
    }

    @Override
    public void onCreated() {
        CallBackManager.getInstance().addGetTargetCallBack(getTargetCallBack);
        CallBackManager.getInstance().addSetStepTargetCallBack(setStepTargetCallBack);
    }

    @Override
    public void onRelease() {
        // 必须移除回调
        CallBackManager.getInstance().removeGetTargetCallBack(getTargetCallBack);
        CallBackManager.getInstance().removeSetStepTargetCallBack(setStepTargetCallBack);
        CommonUtil.removeCallback(timeoutRunnable);
    }

    @Override
    public void onBackClicked() {
        // With no device connected, the method shows a toast and returns without calling setTarget
        // or posting the timeout.
        if (!HBManager.getInstance().isDeviceConnected()) {
            ToastUtil.showToast(getApplicationContext(), R.string.device_not_connected);
            return;
        }
        hideProgressDialogThen(() -> {
            // The timeout is posted before setTarget so that a fast success callback finds it
            // pending and can remove it.
            postTimeout();
            HBManager.getInstance().setTarget(targetConfig.getStep(), targetConfig.getSleep());
        });
    }

    public GetTargetCallBack.ICallBack getTargetCallBack = new GetTargetCallBack.ICallBack() {
        @Override
        public void onTargetValue(int targetValue) {

            LogUtil.e("获取目标 = " + targetValue);
            // A goal reported by the device replaces the stored step goal and refreshes the row
            // and stepIndex.
            updateStepText(targetValue);

            // 保存数据库
            targetConfig.setStep(targetValue);
            DataManager.saveTargetConfig(targetConfig);
        }

        @Override
        public void onTargetEvent() {

        }
    };

    @OnClick({R.id.item_step_target, R.id.item_sleep_target})
    public void OnClickEvent(View view) {
        if (view.getId() == R.id.item_step_target) {
            // The selected step goal is saved locally whether or not a device is connected; only
            // the device write depends on the connection.
            new NumberDialog(getCurrentActivity(), 1000, 80000, 500) {

                @Override
                public int getTitleResId() {
                    return R.string.step_target;
                }

                @Override
                public int getIndicatorRes() {
                    return R.string.step_unit;
                }

                @Override
                public int getCurrentPosition() {
                    // The dialog opens at the position last computed from the shown goal.
                    return stepIndex;
                }

                @Override
                public void onSelected(Integer item, int index) {
                    updateStepText(item);
                    targetConfig.setStep(item);
                    DataManager.saveTargetConfig(targetConfig);

                    if (HBManager.getInstance().isDeviceConnected()) {
                        ANTFunctionManager.getInstance().setStepTarget(item);
                    }
                }
            }.show();
        } else if (view.getId() == R.id.item_sleep_target) {
            new TimeDialog(getCurrentActivity(), Arrays.asList(23, 59), Arrays.asList(0, 0)) {
                @Override
                public int getTitleResId() {
                    return R.string.sleep_target;
                }

                @Override
                public List getDefaultPositions() {
                    return Arrays.asList(sleepHour, sleepMinute);
                }

                @Override
                public List getIndicatorResIds() {
                    return Arrays.asList(R.string.hour_unit, R.string.minute_unit);
                }

                @Override
                public void onConfirm(Integer hour, int hourIndex, Integer minute, int minuteIndex) {
                    // The indexes, not the Integer items, are what is shown and saved as hours and
                    // minutes.
                    updateSleepText(hourIndex, minuteIndex);
                    targetConfig.setSleep(hourIndex, minuteIndex);
                    DataManager.saveTargetConfig(targetConfig);
                }
            }.show();
        }
    }

    public final void updateStepText(int stepTarget) {
        // Integer division maps a goal to a dialog position: 8000 gives (8000 - 1000) / 500 = 14,
        // and 1250 gives 0 because the remainder is dropped.
        stepIndex = (stepTarget - 1000) / 500;
        itemStepTarget.setRightText(getString(R.string.step_target_format, stepTarget));
    }

    public final void updateSleepText(int hour, int minute) {
        sleepHour = hour;
        sleepMinute = minute;
        // The row shows hour, hour unit, minute and minute unit with no spaces, for example 7 and
        // 30 with their unit strings.
        itemSleepTarget.setRightText(
                String.format("%d%s%d%s", hour, getString(R.string.hour_unit), minute, getString(R.string.minute_unit)));
    }

    public SetStepTargetCallBack.ICallBack setStepTargetCallBack = new SetStepTargetCallBack.ICallBack() {
        @Override
        public void onSuccess() {
            LogUtil.e(R.string.set_target_success);
            // Success closes the dialog at once; onFailure just logs and the timeout closes it.
            CommonUtil.removeCallback(timeoutRunnable);
            dismissProgressDialog();
        }

        @Override
        public void onFailure() {
            // A failure only logs; the timeout stays posted.
            LogUtil.logResource(R.string.set_target_failed);
        }
    };

    private void postTimeout() {
        CommonUtil.postDelayed(timeoutRunnable, 8000L);
    }
}
