/*
 * Lets the user edit an LED reminder setting, covering its function, colors, duration and
 * interval, and hands it back to the caller. start keeps the caller's callback in a static field
 * and opens the screen. initTitle asks BLEManager for the MSG_HINT setting, and a LedSetting
 * arriving in onMessageEvent replaces the local one and is redrawn. Picker results change only the
 * in-memory setting. On back, the setting goes to the callback and the screen finishes.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldetra.sdk.bean.LedSetting;
import com.veldetra.sdk.bean.constans.LedColor;
import com.veldetra.sdk.bean.constans.LedFunction;
import com.veldetra.sdk.manager.impl.BLEManager;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.ProgressDialogActivity;
import com.valvivia.zmoofit.component.ItemLayout;
import com.valvivia.zmoofit.component.TitleLayout;
import com.valvivia.zmoofit.component.dialog.LedColorDialog;
import com.valvivia.zmoofit.moudle.delegate.PackNumberDialog;
import com.valvivia.zmoofit.moudle.delegate.PackStringDialog;
import com.valvivia.zmoofit.moudle.delegate.StringDialogDelegate;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类&接口功能描述 提醒灯设置
 */
public class S30LedActivity extends ProgressDialogActivity {

    /**
     * This is static, so only one caller can wait at a time. start replaces it and onDestroy
     * clears it once the screen finishes.
     */
    public static CallBack resultCallBack;
    @BindView(R.id.a2)
    protected ItemLayout itemColor;
    @BindView(R.id.n2)
    protected ItemLayout itemDuration;
    @BindView(R.id.I2)
    protected ItemLayout itemInterval;
    @BindView(R.id.X3)
    protected ItemLayout itemType;
    @BindView(R.id.j8)
    protected TitleLayout titleLayout;
    @BindView(R.id.Yc)
    protected LinearLayout viewLayout;
    /**
     * Replaced whole by each LedSetting event, which drops edits made before it arrived.
     */
    public LedSetting setting;

    public static LedSetting getSetting(S30LedActivity activity) {
        return activity.setting;
    }

    public static void refresh(S30LedActivity activity) {
        activity.refreshItems();
    }

    /**
     * Callers must open the screen here, since onBackClicked calls the stored callback without
     * checking it.
     */
    public static void start(Context context, CallBack callBack) {
        resultCallBack = callBack;

        Intent intent = new Intent(context, S30LedActivity.class);
        context.startActivity(intent);
    }

    private void refreshItems() {
        // Interval gets the 次 suffix and duration an s suffix, so 3 and 10 show as "3次" and "10s".
        itemInterval.setRightText(String.valueOf(setting.getShotInterval()) + "次");
        itemDuration.setRightText(String.valueOf(setting.getTime()) + "s");
        itemType.setRightText(setting.getLedFunction().getRemark());

        StringBuilder builder = new StringBuilder();
        for (LedColor color : setting.getLedColors()) {
            // Names come from each color's remark, and the trailing 、 is cut below; an empty list
            // leaves a blank row.
            builder.append(color.getRemark()).append("、");
        }
        if (builder.length() > 1) {
            builder.deleteCharAt(builder.length() - 1);
        }
        itemColor.setRightText(builder.toString());
    }

    @Override
    public int getLayoutId() {
        return R.layout.F0;
    }

    @Override
    public void initTitle() {
        setting = new LedSetting();
        // Only the MSG_HINT setting is requested at start, even though the type row can switch the
        // function.
        BLEManager.getInstance().getLedSetting(LedFunction.MSG_HINT);
    }

    @OnClick({ R.id.X3, R.id.a2, R.id.n2, R.id.I2 })
    public void onBindClick(View view) {

        if (view.getId() == R.id.X3) {

            PackStringDialog dialog = new PackStringDialog();

            // The list order must match the function values, because the chosen position plus one
            // is looked up below.
            List<String> list = new ArrayList<String>();
            list.add(LedFunction.MSG_HINT.getRemark());
            list.add(LedFunction.BT_BIND_HINT.getRemark());
            list.add(LedFunction.STEP_GLOBAL_COMPLETE_HINT.getRemark());
            dialog.setData(-1, 0, list);
            dialog.showDialog(this, new StringDialogDelegate.CallBack() {
                @Override
                public void onResult(Object o, int position) {
                    // position is zero-based while the lookup adds one: picking the second entry
                    // (position 1) looks up value 2. This works only while the three functions
                    // listed above carry values 1, 2 and 3 in that order.
                    setting.setLedFunction(LedFunction.getLedFunctionByValue(position + 1));
                    refresh(S30LedActivity.this);
                }
            });

        } else if (view.getId() == R.id.a2) {
            // The dialog starts from the current colors, and its raw List result replaces them.
            new LedColorDialog(this, setting.getLedColors()) {
                @Override
                public void onColorsSelected(List colors) {
                    setting.setLedColors(colors);
                    refresh(S30LedActivity.this);
                }
            }.show();

        } else if (view.getId() == R.id.n2) {
            // Unlike the custom LED screen, no setData call passes the current value; show gets 1
            // and 20 here and 0 and 5 for the interval.
            new PackNumberDialog().show(this, 1, 20, new StringDialogDelegate.CallBack<Integer>() {
                @Override
                public void onResult(Integer integer, int position) {
                    setting.setTime(integer);
                    refresh(S30LedActivity.this);
                }
            });

        } else if (view.getId() == R.id.I2) {
            new PackNumberDialog().show(this, 0, 5, new StringDialogDelegate.CallBack<Integer>() {
                @Override
                public void onResult(Integer integer, int position) {
                    setting.setShotInterval(integer);
                    refresh(S30LedActivity.this);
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object data) {
        // Any other event type is ignored; MAIN mode delivers this on the UI thread, which
        // refreshItems needs.
        if (data instanceof LedSetting) {
            setting = (LedSetting) data;
            refreshItems();

        }
    }

    @Override
    public void onBackClicked() {
        super.onBackClicked();

        // Called before finish, because finishing leads to onDestroy clearing resultCallBack.
        resultCallBack.onResult(setting);
        finish();

    }

    public interface CallBack {
        public void onResult(LedSetting setting);
    }
}
