/*
 * Builds a vertical panel of health-feature rows, shows each row only when the connected device
 * reports support for it, and sends taps on a row to the matching monitor or settings screen. The
 * constructor calls initView, which does the work in a fixed order: inflate the layout, bind the
 * fields, set each row's visibility from FunctionManager or UiUtil feature checks, then walk the
 * rows bottom-up to pass a flag to each visible ItemLayout. The wrist-bright row is a switch that
 * sends its state straight to HBManager. All other taps go through onBindClick, which first checks
 * the device connection and then calls openActivity with the screen for the tapped id.
 */
package com.valvivia.zmoofit.component;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.moudle.device.activity.BloodSugarCustomSettingActivity;
import com.valvivia.zmoofit.moudle.device.activity.BoMonitorActivity;
import com.valvivia.zmoofit.moudle.device.activity.BpMonitorActivity;
import com.valvivia.zmoofit.moudle.device.activity.BsMonitorActivity;
import com.valvivia.zmoofit.moudle.device.activity.BtMonitorActivity;
import com.valvivia.zmoofit.moudle.device.activity.EcgMonitorActivity;
import com.valvivia.zmoofit.moudle.device.activity.HeartRateRemindActivity;
import com.valvivia.zmoofit.moudle.device.activity.HrMonitorActivity;
import com.valvivia.zmoofit.moudle.device.activity.HrvMonitorActivity;
import com.valvivia.zmoofit.moudle.device.activity.PressureMonitorActivity;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.manager.FunctionManager;
import com.valvivia.zmoofit.util.CommonUtil;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.ui.ToastUtil;
import com.valvivia.zmoofit.util.ui.UiUtil;

public class MoreFunctionHealthItemView extends LinearLayout {

    /**
     * Switch row. Its check listener, set in initView, pushes the new state to the device. It has
     * no entry in the click list.
     */
    @BindView(R.id.k4)
    public MsgItemLayout itemWristBright;//佩戴常亮


    @BindView(R.id.D2)
    public ItemLayout itemHrDetection;

    @BindView(R.id.Q1)
    public ItemLayout itemBloodPressure;

    @BindView(R.id.j3)
    public ItemLayout itemOxygen;

    @BindView(R.id.O1)
    public ItemLayout itemBloodSugar;

    @BindView(R.id.o2)
    public ItemLayout itemEcg;

    @BindView(R.id.q3)
    public ItemLayout itemPressure;

    @BindView(R.id.S1)
    public ItemLayout itemBodyTemperature;

    @BindView(R.id.P1)
    protected ItemLayout itemBloodSugarCustom;

    @BindView(R.id.A2)
    public ItemLayout itemHeartRateRemind;

    @BindView(R.id.G2)
    public ItemLayout itemHRV;


    /**
     * Two-argument constructor, as used when the view is inflated from XML. initView runs here, so
     * rows are already filtered before the first layout pass.
     */
    public MoreFunctionHealthItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public final void initView() {
        setOrientation(LinearLayout.VERTICAL);
        // Passing this as root attaches the inflated views as children of this layout. The loop
        // below relies on child 0 being the ViewGroup that holds the rows.
        LayoutInflater.from(getContext()).inflate(R.layout.P3, this);
        // Binding must come after inflation. Until it runs, every @BindView field is null and the
        // visibility calls below would fail.
        ButterKnife.bind(this);

        // Visibility here depends on two function numbers, decided inside UiUtil.
        UiUtil.setVisibleByAnyFunction(itemHeartRateRemind, 28, 34);
        itemWristBright.setTimeTextSize(20);
        // Tapping the switch while disconnected does not reach the device; it is flipped back
        // instead.
        itemWristBright.setCheckListener((item, isChecked) -> {
            // The listener also fires when the state is set from code, including the revert below.
            // Returning unless the item is pressed keeps those calls from sending commands or
            // reverting again.
            if (!item.isPressed()) {
                return;
            }
            if (!HBManager.getInstance().isDeviceConnected()) {
                // Undoes the user's change after 800 ms so the switch matches the device. Example:
                // the user turns it on, so isChecked is true, and 800 ms later setChecked(false)
                // runs.
                CommonUtil.postDelayed(() -> itemWristBright.setChecked(!isChecked), 800);
                return;
            }
            HBManager.getInstance().setWristBright(isChecked);
        });

        UiUtil.setVisibleByFunction(itemWristBright, 12);
        UiUtil.setVisibleByFunction(itemHRV, 81);

        // && binds tighter than ||, so this reads A || (83 && B). Example: with 20 unsupported but
        // 83 and 8 supported, the row is shown. The next six checks follow the same pattern with
        // their own numbers.
        boolean hrDetection = FunctionManager.isFunctionSupported(20)
                || FunctionManager.isFunctionSupported(83) && FunctionManager.isFunctionSupported(8);
        UiUtil.setVisible(itemHrDetection, hrDetection);

        boolean hp = FunctionManager.isFunctionSupported(64)
                || FunctionManager.isFunctionSupported(83) && FunctionManager.isFunctionSupported(9);
        UiUtil.setVisible(itemBloodPressure, hp);

        boolean hrOxygen = FunctionManager.isFunctionSupported(63)
                || FunctionManager.isFunctionSupported(83) && FunctionManager.isFunctionSupported(10);
        UiUtil.setVisible(itemOxygen, hrOxygen);
        boolean bloodSugar = FunctionManager.isFunctionSupported(65)
                || FunctionManager.isFunctionSupported(83) && FunctionManager.isFunctionSupported(57);
        UiUtil.setVisible(itemBloodSugar, bloodSugar);
        boolean ecg = FunctionManager.isFunctionSupported(68)
                || FunctionManager.isFunctionSupported(83) && FunctionManager.isFunctionSupported(60);
        UiUtil.setVisible(itemEcg, ecg);
        boolean pressure = FunctionManager.isFunctionSupported(67)
                || FunctionManager.isFunctionSupported(83) && FunctionManager.isFunctionSupported(59);
        UiUtil.setVisible(itemPressure, pressure);
        boolean bodyTemp = FunctionManager.isFunctionSupported(66)
                || FunctionManager.isFunctionSupported(83) && FunctionManager.isFunctionSupported(58);
        UiUtil.setVisible(itemBodyTemperature, bodyTemp);

        UiUtil.setVisibleByFunction(itemBloodSugarCustom, 71);
        // Assumes the inflated layout's root is the row container at index 0.
        ViewGroup container = (ViewGroup) getChildAt(0);
        int itemCount = container.getChildCount();
        // Walking up from the bottom: the last visible item gets false, every visible item above it true
        boolean visibleFlag = false;
        // Visits indexes itemCount-1 down to 1. Example: with rows 2 and 4 visible and 3 hidden,
        // row 4 gets false, row 3 is skipped, and row 2 gets true. A visible view that is not an
        // ItemLayout gets no call but still sets the flag for the rows above it.
        for (int i = itemCount - 1; i > 0; i--) {
            View view = container.getChildAt(i);
            LogUtil.debug("view,", view, " getVisibility,", view.getVisibility());
            if (view.getVisibility() == VISIBLE) {
                if (view instanceof ItemLayout) {
                    ((ItemLayout) view).setVisible(visibleFlag);
                    LogUtil.debug("setVisible,", view, " result,", visibleFlag);
                }
                visibleFlag = true;
            }
        }
    }

    /**
     * Starts the screen from the view's own context with no extras.
     */
    public void openActivity(Class activity) {
        Intent intent = new Intent(getContext(), activity);
        getContext().startActivity(intent);
    }

    /**
     * Ten row ids are routed here through the binding's debounced listeners. The wrist-bright
     * switch is not among them.
     */
    @OnClick({R.id.D2, R.id.A2, R.id.Q1, R.id.j3, R.id.O1, R.id.o2, R.id.q3, R.id.S1, R.id.P1, R.id.G2})
    public void onBindClick(View view) {
        // Every row needs a live connection. When disconnected, a toast is shown and no screen
        // opens.
        if (!HBManager.getInstance().isDeviceConnected()) {
            ToastUtil.show(getContext(), R.string.f0);
            return;
        }
        // Each id maps to exactly one screen. An id without a branch does nothing.
        if (view.getId() == R.id.D2) {
            openActivity(HrMonitorActivity.class);
        } else if (view.getId() == R.id.A2) {
            openActivity(HeartRateRemindActivity.class);
        } else if (view.getId() == R.id.Q1) {
            openActivity(BpMonitorActivity.class);
        } else if (view.getId() == R.id.j3) {
            openActivity(BoMonitorActivity.class);
        } else if (view.getId() == R.id.O1) {
            openActivity(BsMonitorActivity.class);
        } else if (view.getId() == R.id.o2) {
            openActivity(EcgMonitorActivity.class);
        } else if (view.getId() == R.id.q3) {
            openActivity(PressureMonitorActivity.class);
        } else if (view.getId() == R.id.S1) {
            openActivity(BtMonitorActivity.class);
        } else if (view.getId() == R.id.G2) {
            openActivity(HrvMonitorActivity.class);
        } else if (view.getId() == R.id.P1) {
            openActivity(BloodSugarCustomSettingActivity.class);
        }
    }
}
