/*
 * Loads the battery LED display settings from the device, lets the user edit two numbers and three
 * colour lists, and returns the edited BatteryShowColor to the caller. initTitle requests the
 * current settings, and a BatteryShowColor received by onMessageEvent replaces the working object.
 * Every edit dialog writes into that same object and calls refreshItems to redraw the right-hand
 * texts. onBackClicked passes the object to the static resultCallBack, which start sets and
 * onDestroy clears.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldetra.sdk.bean.BatteryShowColor;
import com.veldetra.sdk.bean.constans.LedColor;
import com.veldetra.sdk.bean.constans.LedFunction;
import com.veldetra.sdk.manager.impl.BLEManager;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.ProgressDialogActivity;
import com.valvivia.zmoofit.component.ItemLayout;
import com.valvivia.zmoofit.component.dialog.LedColorDialog;
import com.valvivia.zmoofit.moudle.delegate.PackNumberDialog;
import com.valvivia.zmoofit.moudle.delegate.StringDialogDelegate;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Edits the battery LED colour display. The result is handed to resultCallBack when leaving through
 * onBackClicked.
 */
public class S30BatteryActivity extends ProgressDialogActivity {

    /**
     * Set by start and cleared in onDestroy once the screen finishes. onBackClicked calls it
     * directly, so this screen must be opened through start.
     */
    public static CallBack resultCallBack;
    @BindView(R.id.T2)
    protected ItemLayout itemLow;

    @BindView(R.id.I2)
    protected ItemLayout itemInterval;

    @BindView(R.id.C2)
    protected ItemLayout itemHigh;

    @BindView(R.id.X2)
    protected ItemLayout itemMiddle;

    @BindView(R.id.n2)
    protected ItemLayout itemDuration;

    /**
     * Working copy shared by all dialogs and refreshItems; replaced wholesale when a device reply
     * arrives, so edits made before then are lost.
     */
    public BatteryShowColor batteryColor;

    public interface CallBack {
        void onResult(BatteryShowColor color);
    }

    /**
     * The callback is kept statically because an object like this cannot be put in the Intent
     * extras; a later start replaces the previous one.
     */
    public static void start(Context context, CallBack callBack) {
        S30BatteryActivity.resultCallBack = callBack;
        Intent intent = new Intent(context, S30BatteryActivity.class);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.D0;
    }

    @Override
    public void initTitle() {
        // Placeholder so edits and onBackClicked have an object before the device answers.
        batteryColor = new BatteryShowColor();
        BLEManager.getInstance().getBatteryShowColor(LedFunction.MSG_HINT);
    }

    @OnClick({R.id.n2, R.id.I2, R.id.C2, R.id.T2, R.id.X2})
    public void onBindClick(View view) {

        if (view.getId() == R.id.n2) {
            PackNumberDialog stringDialog = new PackNumberDialog();
            // Passes 10 and 50 to the number dialog; the chosen value becomes the display time,
            // shown with an s suffix.
            stringDialog.show(this, 10, 50, new StringDialogDelegate.CallBack<Integer>() {
                @Override
                public void onResult(Integer result, int from) {
                    batteryColor.setTime(result);
                    refreshItems();
                }
            });

        } else if (view.getId() == R.id.I2) {

            PackNumberDialog stringDialog = new PackNumberDialog();
            // Same dialog with 0 and 5, for the shot interval.
            stringDialog.show(this, 0, 5, new StringDialogDelegate.CallBack<Integer>() {
                @Override
                public void onResult(Integer result, int from) {
                    batteryColor.setShotInterval(result);
                    refreshItems();
                }
            });

        } else if (view.getId() == R.id.C2) {
            // Each colour dialog opens with the current list for its level and replaces that list
            // with the selection.
            new LedColorDialog(S30BatteryActivity.this, batteryColor.getLevelHigh()) {
                @Override
                public void onColorsSelected(List<LedColor> colors) {
                    batteryColor.setLevelHigh(colors);
                    refreshItems();
                }
            }.show();
        } else if (view.getId() == R.id.X2) {
            new LedColorDialog(S30BatteryActivity.this, batteryColor.getLevelBalance()) {
                @Override
                public void onColorsSelected(List<LedColor> colors) {
                    batteryColor.setLevelBalance(colors);
                    refreshItems();
                }
            }.show();
        } else if (view.getId() == R.id.T2) {
            new LedColorDialog(S30BatteryActivity.this, batteryColor.getLevelLow()) {
                @Override
                public void onColorsSelected(List<LedColor> colors) {
                    batteryColor.setLevelLow(colors);
                    refreshItems();
                }
            }.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a finishing screen drops the callback; a screen destroyed for recreation keeps it
        // for the new instance.
        if (isFinishing()) resultCallBack = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object object) {
        if (object instanceof BatteryShowColor) {
            batteryColor = (BatteryShowColor) object;
            refreshItems();
        }
    }

    @Override
    public void onBackClicked() {
        super.onBackClicked();
        // Returns whatever the working object holds, which is the empty placeholder if no device
        // reply came.
        S30BatteryActivity.resultCallBack.onResult(batteryColor);
        finish();
    }

    /**
     * 功能描述：刷新item
     */
    public final void refreshItems() {
        // Counts and seconds are shown as raw numbers with fixed suffixes.
        itemInterval.setRightText(String.valueOf(batteryColor.getShotInterval()) + "次");
        itemDuration.setRightText(String.valueOf(batteryColor.getTime()) + "s");

        StringBuilder colorBuilder = new StringBuilder();
        // Each level joins colour remarks with the 、 separator and then strips the trailing one,
        // e.g. remarks A and B build A、B、 and end as A、B; an empty list yields empty text.
        for (LedColor color : batteryColor.getLevelHigh()) {
            colorBuilder.append(color.getRemark());
            colorBuilder.append("、");
        }
        if (colorBuilder.length() > 1) {
            colorBuilder.deleteCharAt(colorBuilder.length() - 1);
        }
        itemHigh.setRightText(colorBuilder.toString());

        StringBuilder balanceBuilder = new StringBuilder();
        for (LedColor color : batteryColor.getLevelBalance()) {
            balanceBuilder.append(color.getRemark());
            balanceBuilder.append("、");
        }
        if (balanceBuilder.length() > 1) {
            balanceBuilder.deleteCharAt(balanceBuilder.length() - 1);
        }
        itemMiddle.setRightText(balanceBuilder.toString());

        StringBuilder lowBuilder = new StringBuilder();
        for (LedColor color : batteryColor.getLevelLow()) {
            lowBuilder.append(color.getRemark());
            lowBuilder.append("、");
        }
        if (lowBuilder.length() > 1) {
            lowBuilder.deleteCharAt(lowBuilder.length() - 1);
        }
        itemLow.setRightText(lowBuilder.toString());
    }
}
