/*
 * Lets the user edit a custom LED reminder setting and hands it back to the caller. start stores
 * the caller's callback in a static field and opens the screen. initTitle creates an empty
 * LedCustomSetting and asks BLEManager for the current one, which replaces it when a
 * LedCustomSetting arrives in onMessageEvent. Each row click opens a picker; its result is written
 * into setting and the rows are redrawn by refreshItems, and nothing is sent to the device here.
 * Pressing back passes the edited setting to the stored callback and finishes the screen.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldetra.sdk.bean.LedCustomSetting;
import com.veldetra.sdk.bean.constans.LedColor;
import com.veldetra.sdk.bean.constans.LedStatusEnum;
import com.veldetra.sdk.manager.impl.BLEManager;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.ProgressDialogActivity;
import com.valvivia.zmoofit.component.ItemLayout;
import com.valvivia.zmoofit.component.TitleLayout;
import com.valvivia.zmoofit.component.dialog.LedColorDialog;
import com.valvivia.zmoofit.component.dialog.LedStatusDialog;
import com.valvivia.zmoofit.moudle.delegate.PackNumberDialog;
import com.valvivia.zmoofit.moudle.delegate.StringDialogDelegate;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class S30CustomLedActivity extends ProgressDialogActivity {

    /**
     * This is static, so only one caller can wait for a result at a time. start overwrites it and
     * onDestroy clears it once the screen finishes.
     */
    public static CallBack resultCallBack;
    @BindView(R.id.a2)
    protected ItemLayout itemColor;
    @BindView(R.id.n2)
    protected ItemLayout itemDuration;
    @BindView(R.id.I2)
    protected ItemLayout itemInterval;
    @BindView(R.id.N3)
    protected ItemLayout itemStatus;
    @BindView(R.id.j8)
    protected TitleLayout titleLayout;
    @BindView(R.id.Yc)
    protected LinearLayout viewLayout;
    /**
     * Replaced whole by onMessageEvent, so edits made in the pickers before that event arrives are
     * lost.
     */
    public LedCustomSetting setting;

    /**
     * These static helpers let the anonymous dialog callbacks reach the activity; refresh forwards
     * to the private refreshItems.
     */
    public static LedCustomSetting getSetting(S30CustomLedActivity activity) {
        return activity.setting;
    }

    public static void refresh(S30CustomLedActivity activity) {
        activity.refreshItems();
    }

    /**
     * Callers must open the screen through this method, because onBackClicked calls the stored
     * callback without a null check.
     */
    public static void start(Context context, CallBack callBack) {
        resultCallBack = callBack;

        Intent intent = new Intent(context, S30CustomLedActivity.class);
        context.startActivity(intent);
    }

    private void refreshItems() {
        // Both counts are shown as bare numbers with no unit.
        itemInterval.setRightText(String.valueOf(setting.getShotInterval()));
        itemDuration.setRightText(String.valueOf(setting.getTime()));

        // Color names are looked up by getValue, so each LedColor value must be an index from 0 to
        // 3 into this array.
        String[] ss = new String[] { "Red", "Green", "Blue", "White" };
        StringBuilder builder = new StringBuilder();
        for (LedColor color : setting.getLedColors()) {
            // Every name is followed by the separator and the last one is trimmed below: for Red
            // and Blue the builder holds "Red、Blue、" and ends as "Red、Blue".
            builder.append(ss[color.getValue()]).append("、");
        }
        // An empty color list leaves the builder empty, so nothing is trimmed and the row shows a
        // blank text.
        if (builder.length() > 1) {
            builder.deleteCharAt(builder.length() - 1);
        }
        itemColor.setRightText(builder.toString());

        builder = new StringBuilder();
        // OFF entries are left out of the list that is shown.
        for (LedStatusEnum statu : setting.getLedStatusEnums()) {
            if (statu != LedStatusEnum.OFF) {
                builder.append(statu.getRemark()).append("、");
            }
        }
        // If every status is OFF, or the list is empty, the row shows the OFF remark alone instead
        // of a blank.
        if (TextUtils.isEmpty(builder.toString())) {
            builder.append(LedStatusEnum.OFF.getRemark());
        } else {
            builder.deleteCharAt(builder.length() - 1);
        }
        itemStatus.setRightText(builder.toString());
    }

    @Override
    public int getLayoutId() {
        return R.layout.E0;
    }

    @Override
    public void initTitle() {
        setting = new LedCustomSetting();
        // refreshItems is not called here, so the rows keep their layout text until a setting
        // arrives or a value is picked.
        BLEManager.getInstance().getLedCustomSetting();
    }

    @OnClick({ R.id.a2, R.id.n2, R.id.I2, R.id.N3 })
    public void onBindClick(View view) {
        // Branches on the clicked row's id; each picker changes only the in-memory setting and
        // then redraws.
        if (view.getId() == R.id.a2) {
            // The dialog is given the current colors, and its raw List result replaces them as a
            // whole.
            new LedColorDialog(this, setting.getLedColors()) {
                @Override
                public void onColorsSelected(List colors) {
                    setting.setLedColors(colors);
                    refresh(S30CustomLedActivity.this);
                }
            }.show();

        } else if (view.getId() == R.id.n2) {
            PackNumberDialog dialog = new PackNumberDialog();
            // The picker starts from the current duration; show gets 1 and 20 for this row and 0
            // and 5 for the interval below.
            dialog.setData(0, setting.getTime(), 0);
            dialog.show(this, 1, 20, new StringDialogDelegate.CallBack<Integer>() {
                @Override
                public void onResult(Integer integer, int position) {
                    setting.setTime(integer);
                    refresh(S30CustomLedActivity.this);
                }
            });

        } else if (view.getId() == R.id.I2) {
            PackNumberDialog dialog = new PackNumberDialog();
            dialog.setData(0, setting.getShotInterval(), 0);
            dialog.show(this, 0, 5, new StringDialogDelegate.CallBack<Integer>() {
                @Override
                public void onResult(Integer integer, int position) {
                    setting.setShotInterval(integer);
                    refresh(S30CustomLedActivity.this);
                }
            });

        } else if (view.getId() == R.id.N3) {
            new LedStatusDialog(this, setting.getLedStatusEnums()) {
                @Override
                public void onStatusesSelected(List statusList) {
                    setting.setLedStatusEnums(statusList);
                    refresh(S30CustomLedActivity.this);
                }
            }.show();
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
     * MAIN mode delivers this on the UI thread, which refreshItems needs because it updates views;
     * events of any other type are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object data) {
        if (data instanceof LedCustomSetting) {
            setting = (LedCustomSetting) data;
            refreshItems();

        }

    }

    @Override
    public void onBackClicked() {
        // The callback gets setting before finish, since finishing leads to onDestroy clearing
        // resultCallBack.
        super.onBackClicked();

        resultCallBack.onResult(setting);
        finish();
    }

    public interface CallBack {
        /**
         * Receives the activity's setting object itself, not a copy made here.
         */
        public void onResult(LedCustomSetting setting);
    }
}
