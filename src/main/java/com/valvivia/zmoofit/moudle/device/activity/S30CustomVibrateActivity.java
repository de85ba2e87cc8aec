/*
 * Lets the user edit a custom vibration reminder setting and hands it back to the caller. start
 * keeps the caller's callback in a static field and opens the screen. initTitle makes an empty
 * VibrateCustomSetting and asks BLEManager for the device's values, which replace it when a
 * VibrateCustomSetting arrives in onMessageEvent. The duration, interval and strength rows each
 * open a number picker; the choice is stored in setting and the rows are redrawn, and the device
 * is not written here. Pressing back passes the edited setting to the callback and finishes the
 * screen.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldetra.sdk.bean.VibrateCustomSetting;
import com.veldetra.sdk.manager.impl.BLEManager;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.ProgressDialogActivity;
import com.valvivia.zmoofit.component.ItemLayout;
import com.valvivia.zmoofit.moudle.delegate.PackNumberDialog;
import com.valvivia.zmoofit.moudle.delegate.StringDialogDelegate;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类&接口功能描述 自定义提醒震动
 */
public class S30CustomVibrateActivity extends ProgressDialogActivity {

    /**
     * This is static, so only one caller can wait at a time. start replaces it and onDestroy
     * clears it once the screen finishes.
     */
    public static CallBack resultCallBack;
    @BindView(R.id.n2)
    protected ItemLayout itemDuration;
    @BindView(R.id.I2)
    protected ItemLayout itemInterval;
    @BindView(R.id.O2)
    protected ItemLayout itemLevel;
    /**
     * Replaced whole by onMessageEvent, so values picked before the device's values arrive are
     * overwritten.
     */
    public VibrateCustomSetting setting;

    public static VibrateCustomSetting getSetting(S30CustomVibrateActivity activity) {
        return activity.setting;
    }

    public static void refresh(S30CustomVibrateActivity activity) {
        activity.refreshItems();
    }

    /**
     * Callers must open the screen here, since onBackClicked calls the stored callback without a
     * null check.
     */
    public static void start(Context context, CallBack callBack) {
        resultCallBack = callBack;

        Intent intent = new Intent(context, S30CustomVibrateActivity.class);
        context.startActivity(intent);
    }

    private void refreshItems() {
        // All three values are shown as plain numbers without units.
        itemInterval.setRightText(String.valueOf(setting.getShotInterval()));
        itemDuration.setRightText(String.valueOf(setting.getTime()));
        itemLevel.setRightText(String.valueOf(setting.getVibrateStrength()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.J0;
    }

    @Override
    public void initTitle() {
        setting = new VibrateCustomSetting();
        // refreshItems is not called here, so the rows keep their layout text until the event
        // arrives or a value is picked.
        BLEManager.getInstance().getVibrateModeCustomParams();
    }

    @OnClick({ R.id.n2, R.id.I2, R.id.O2 })
    public void onBindClick(View view) {
        if (view.getId() == R.id.n2) {
            // Unlike the custom LED screen, no setData call passes the current value to these
            // pickers; show gets 10 and 50 for duration, 0 and 5 for interval and 1 and 10 for
            // strength.
            new PackNumberDialog().show(this, 10, 50, new StringDialogDelegate.CallBack<Integer>
                    () {
                @Override
                public void onResult(Integer integer, int position) {
                    // The picked Integer is stored as it is and the rows are redrawn; position is
                    // not used.
                    setting.setTime(integer);
                    refresh(S30CustomVibrateActivity.this);
                }
            });
        } else if (view.getId() == R.id.I2) {
            new PackNumberDialog().show(this, 0, 5, new StringDialogDelegate.CallBack<Integer>() {
                @Override
                public void onResult(Integer integer, int position) {
                    setting.setShotInterval(integer);
                    refresh(S30CustomVibrateActivity.this);
                }
            });
        } else if (view.getId() == R.id.O2) {
            new PackNumberDialog().show(this, 1, 10, new StringDialogDelegate.CallBack<Integer>
            () {
                @Override
                public void onResult(Integer integer, int position) {
                    setting.setVibrateStrength(integer);
                    refresh(S30CustomVibrateActivity.this);
                }
            });
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared only when the screen finishes: an instance made again (the phone turned)
        // still hands its result to the callback on back.
        if (isFinishing()) resultCallBack = null;
    }

    /**
     * Delivered on the UI thread, which refreshItems needs because it updates views; other event
     * types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object data) {
        if (data instanceof VibrateCustomSetting) {
            setting = (VibrateCustomSetting) data;
            refreshItems();

        }
    }

    @Override
    public void onBackClicked() {
        super.onBackClicked();

        // Runs before finish, whose onDestroy clears the static callback.
        resultCallBack.onResult(setting);
        finish();
    }

    public interface CallBack {
        public void onResult(VibrateCustomSetting setting);
    }

}
