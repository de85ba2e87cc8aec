/*
 * Shows and edits the vibration settings of a connected device, held in one VibrateParams object.
 * initTitle creates an empty object and asks BLEManager for the device's current vibrate-mode
 * values for MSG_HINT. The reply comes back as a main-thread message event in onMessageEvent,
 * which replaces the object and redraws the four rows. Tapping a row opens a number or string
 * picker whose result is written into the object and then redrawn. On back, the current object
 * goes to the static callBack set by start(), and the screen finishes.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldetra.sdk.bean.VibrateParams;
import com.veldetra.sdk.bean.constans.LedFunction;
import com.veldetra.sdk.manager.impl.BLEManager;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.ProgressDialogActivity;
import com.valvivia.zmoofit.component.ItemLayout;
import com.valvivia.zmoofit.moudle.delegate.PackNumberDialog;
import com.valvivia.zmoofit.moudle.delegate.PackStringDialog;
import com.valvivia.zmoofit.moudle.delegate.StringDialogDelegate;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 震动档位设置
 */
public class S30VibrateActivity extends ProgressDialogActivity {

    /**
     * Static so that start() can pass the callback to the instance the Intent creates. Only one
     * callback is held at a time: a second start() replaces it, and onDestroy clears it once
     * the screen finishes.
     */
    public static CallBack callBack;
    /**
     * Holds the values shown and edited. It is replaced whole when the device's reply arrives, so
     * a pick made before that reply is overwritten. Picker results change it in place, and
     * onBackClicked hands it out as it stands.
     */
    public VibrateParams vibrateParams;

    @BindView(R.id.n2)
    protected ItemLayout itemDuration;
    @BindView(R.id.O2)
    protected ItemLayout itemLevel;
    @BindView(R.id.X3)
    protected ItemLayout itemType;
    @BindView(R.id.I2)
    protected ItemLayout itemInterval;

    /**
     * The picker callbacks read the field through this accessor when the dialog returns. They
     * therefore see the object in place at that moment, even if a device reply replaced it while
     * the dialog was open.
     */
    public static VibrateParams getVibrateParams(S30VibrateActivity context) {
        return context.vibrateParams;
    }

    public static void refreshAfterChange(S30VibrateActivity context) {
        context.refreshItemTexts();
    }


    /**
     * The callback is stored before the Intent is sent, so the instance the system creates can
     * find it in the static field.
     */
    public static void start(Context context, CallBack _callBack) {
        callBack = _callBack;
        context.startActivity(new Intent(context, S30VibrateActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.I0;
    }

    @Override
    public void initTitle() {
        vibrateParams = new VibrateParams();
        // Nothing is drawn yet; the reply arrives in onMessageEvent, which fills vibrateParams and
        // refreshes the rows.
        BLEManager.getInstance().getVibrateModeParams(LedFunction.MSG_HINT);
    }

    /**
     * 刷新各项显示的值
     */
    private void refreshItemTexts() {
        // Redraws all four rows from vibrateParams. Interval gets a count suffix, time gets "s",
        // the LED function shows its remark text, and strength shows the bare number.
        itemInterval.setRightText(vibrateParams.getShotInterval() + "次");
        itemDuration.setRightText(vibrateParams.getTime() + "s");
        itemType.setRightText(vibrateParams.getLedFunction().getRemark());
        itemLevel.setRightText(vibrateParams.getVibrateStrength()+"");
    }

    @OnClick({R.id.n2, R.id.I2, R.id.X3, R.id.O2})
    public void onBindClick(View view) {
        // Each number row opens a PackNumberDialog with its own pair of numbers: 10 and 50 for
        // time, 0 and 5 for interval, 1 and 10 for strength. The chosen Integer is written into
        // the matching setter.
        if (view.getId() == R.id.n2) {
            PackNumberDialog numberDialog = new PackNumberDialog();
            numberDialog.show(this, 10, 50, new StringDialogDelegate.CallBack<Integer>() {
                @Override
                public void onResult(Integer integer, int index) {
                    S30VibrateActivity.getVibrateParams(S30VibrateActivity.this).setTime(integer);
                    S30VibrateActivity.refreshAfterChange(S30VibrateActivity.this);
                }
            });
        } else if (view.getId() == R.id.I2) {
            PackNumberDialog numberDialog = new PackNumberDialog();
            numberDialog.show(this, 0, 5, new StringDialogDelegate.CallBack<Integer>() {
                @Override
                public void onResult(Integer integer, int index) {
                    S30VibrateActivity.getVibrateParams(S30VibrateActivity.this).setShotInterval(integer);
                    S30VibrateActivity.refreshAfterChange(S30VibrateActivity.this);
                }
            });
        } else if (view.getId() == R.id.X3) {
            PackStringDialog stringDialog = new PackStringDialog();
            // The order of these adds matters. The chosen position is turned into an enum with
            // which + 1, so the second entry (which = 1) is looked up as value 2. The list must
            // stay in the order getLedFunctionByValue maps.
            List<String> list = new ArrayList<>();
            list.add(LedFunction.MSG_HINT.getRemark());
            list.add(LedFunction.BT_BIND_HINT.getRemark());
            list.add(LedFunction.STEP_GLOBAL_COMPLETE_HINT.getRemark());
            stringDialog.setData(-1, 0, list);
            stringDialog.showDialog(this, new StringDialogDelegate.CallBack() {
                @Override
                public void onResult(Object data, int which) {
                    S30VibrateActivity.getVibrateParams(S30VibrateActivity.this).setLedFunction(
//                            选项下标 +1 转换为枚举值
                            LedFunction.getLedFunctionByValue(which + 1)
                    );
                    S30VibrateActivity.refreshAfterChange(S30VibrateActivity.this);
                }
            });
        } else if (view.getId() == R.id.O2) {
            PackNumberDialog numberDialog = new PackNumberDialog();
            numberDialog.show(this, 1, 10, new StringDialogDelegate.CallBack<Integer>() {
                @Override
                public void onResult(Integer integer, int index) {
                    S30VibrateActivity.getVibrateParams(S30VibrateActivity.this).setVibrateStrength(integer);
                    S30VibrateActivity.refreshAfterChange(S30VibrateActivity.this);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared only when the screen finishes: an instance made again (the phone turned)
        // still hands its result to the callback on back.
        if (isFinishing()) callBack = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object messageBean) {
        // Events of any other type posted on the bus are ignored here.
        if (messageBean instanceof VibrateParams) {
            vibrateParams = (VibrateParams) messageBean;
            refreshItemTexts();
        }
    }

    @Override
    public void onBackClicked() {
        super.onBackClicked();
        // The caller gets the current params each time back is pressed, edited or not; there is no
        // separate save step.
        callBack.onResult(vibrateParams);
        finish();
    }

    /**
     * Receives the final params once, when the user leaves through back.
     */
    public interface CallBack {
        void onResult(VibrateParams vibrateParams);
    }
}
