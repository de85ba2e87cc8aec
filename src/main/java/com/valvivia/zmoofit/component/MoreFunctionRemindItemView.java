/*
 * Builds a panel of reminder and device-setting rows, shows each row by the device's feature
 * support, and handles taps on it. The constructor runs initView, which creates the string-choice
 * dialog delegate, inflates and binds the layout, hides or shows each row, and wires the
 * classroom-mode switch to HBManager. Taps go through onBindClick, which requires a device
 * connection and then either opens a screen, sends a find command unless a sync is running, or
 * asks for camera and storage permissions before the picture-control screen. The time-system row
 * opens a choice dialog, and its result goes to onTimeSyChosen, which sends the chosen index to
 * the device and shows the chosen text.
 */
package com.valvivia.zmoofit.component;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.moudle.delegate.StringDialogDelegate;
import com.valvivia.zmoofit.moudle.device.activity.BatteryLowRemindActivity;
import com.valvivia.zmoofit.moudle.device.activity.DialogShowFunctionActivity;
import com.valvivia.zmoofit.moudle.device.activity.DndModeActivity;
import com.valvivia.zmoofit.moudle.device.activity.DrinkWaterRemindActivity;
import com.valvivia.zmoofit.moudle.device.activity.HeartRateRemindActivity;
import com.valvivia.zmoofit.moudle.device.activity.LongsitRemindActivity;
import com.valvivia.zmoofit.moudle.device.activity.PhysiologicalNewActivity;
import com.valvivia.zmoofit.moudle.device.activity.PictureControlActivity;
import com.valvivia.zmoofit.moudle.device.activity.SosContactActivity;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.manager.SyncManager;
import com.valvivia.zmoofit.util.CommonUtil;
import com.valvivia.zmoofit.util.DialogUtil;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.permission.BasePermissions;
import com.valvivia.zmoofit.util.ui.ToastUtil;
import com.valvivia.zmoofit.util.ui.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class MoreFunctionRemindItemView extends RelativeLayout {

    @BindView(R.id.U3)
    public ItemLayout itemTimeSy;

    @BindView(R.id.l2)
    public ItemLayout itemDndMode;//免扰模式

    @BindView(R.id.S2)
    public ItemLayout itemLongsitRemind;

    @BindView(R.id.L1)
    public ItemLayout itemBatteryLowRemind;

    @BindView(R.id.m2)
    public ItemLayout itemDrinkWaterRemind;

    @BindView(R.id.t2)
    public ItemLayout itemFindBracelet;

    @BindView(R.id.o3)
    public ItemLayout itemPhysiologicalCycle;

    @BindView(R.id.p3)
    public ItemLayout itemPictureControl;

    @BindView(R.id.L3)
    public ItemLayout itemSosContact;

    @BindView(R.id.i2)
    public ItemLayout itemDialogShowFunction;

    /**
     * Switch row, bound by a raw id. It has no entry in the click list; its check listener sends
     * the state to the device.
     */
    @BindView(4588)
    public MsgItemLayout itemClassroomMode;

    /**
     * Hidden in initView whatever the device supports, but its id stays in the click list.
     */
    @BindView(R.id.A2)
    public ItemLayout itemHeartRateRemind;

    /**
     * Created once in initView and reused each time the time-system row is tapped.
     */
    public StringDialogDelegate dialogDelegate;

    /**
     * Delegates with defStyleAttr 0, so both constructors run the same initView.
     */
    public MoreFunctionRemindItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoreFunctionRemindItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public final void initView(Context context, AttributeSet attrs) {
        // Created before binding, so it exists before any click can arrive.
        dialogDelegate = new StringDialogDelegate();
        LayoutInflater.from(getContext()).inflate(R.layout.Q3, this);
        ButterKnife.bind(this);

        // Forced hidden here, unlike the other rows, which follow a function number.
        UiUtil.setVisible(itemHeartRateRemind, false);
        UiUtil.setVisibleByFunction(itemDndMode, 23);
        UiUtil.setVisibleByFunction(itemLongsitRemind, 18);
        UiUtil.setVisibleByFunction(itemDrinkWaterRemind, 27);
        UiUtil.setVisibleByFunction(itemBatteryLowRemind, 56);
        UiUtil.setVisibleByFunction(itemPhysiologicalCycle, 25);
        UiUtil.setVisibleByFunction(itemSosContact, 61);
        UiUtil.setVisibleByFunction(itemFindBracelet, 19);
        UiUtil.setVisibleByFunction(itemTimeSy, 11);
        UiUtil.setVisibleByFunction(itemPictureControl, 35);
        UiUtil.setVisibleByFunction(itemDialogShowFunction, 74);
        UiUtil.setVisibleByFunction(itemClassroomMode, 85);

        // Same pattern as the health panel's switch. Changes that are not from a press are
        // ignored, and while disconnected the switch is flipped back after 800 ms instead of
        // sending a command.
        itemClassroomMode.setCheckListener((item, isChecked) -> {
            if (!item.isPressed()) {
                return;
            }
            if (!HBManager.getInstance().isDeviceConnected()) {
                CommonUtil.postDelayed(() -> {
                    itemClassroomMode.setChecked(!isChecked);
                }, 800);
                return;
            }
            HBManager.getInstance().setClassroomMode(isChecked);
        });
    }

    /**
     * Without camera hardware this logs an error and returns, so no permission prompt appears and
     * the screen does not open.
     */
    public final void requestCameraPermission() {
        boolean hasCameraFeature = getContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CAMERA);
        if (!hasCameraFeature) {
            LogUtil.error("不支持拍照");
            return;
        }
        // Camera plus every permission in the storage group, all asked for in one request.
        List<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.CAMERA);
        for (String per : BasePermissions.Group.storage) {
            permissionList.add(per);
        }
        XXPermissions.with(getContext())
                .permission(permissionList)
                .unchecked()
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Opens the picture-control screen from the grant callback, so the screen
                        // starts only after the request completes.
                        openActivity(PictureControlActivity.class);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // never is true when the user has denied permanently. Only then is the
                        // app-settings dialog shown, with request code 100. A plain denial does
                        // nothing. The cast requires the view to be hosted in an Activity.
                        if (never) {
                            DialogUtil.showAppSettingsDialog((Activity) getContext(), R.string.Z8, null, 100);
                        }
                    }
                });
    }

    /**
     * Called from the time-system dialog with the chosen text and its index. When disconnected, a
     * toast is shown and both the device and the row text stay unchanged. Otherwise the index is
     * sent first and the row text is updated afterwards.
     */
    public void onTimeSyChosen(String value, int position) {
        if (!HBManager.getInstance().isDeviceConnected()) {
            ToastUtil.show(getContext(), R.string.f0);
            return;
        }
        HBManager.getInstance().setTimeSystem(position);
        UiUtil.setRightText(itemTimeSy, value);
    }

    public void openActivity(Class activity) {
        Intent intent = new Intent(getContext(), activity);
        getContext().startActivity(intent);
    }

    /**
     * Eleven ids are handled here. The classroom-mode switch is not one of them.
     */
    @OnClick({R.id.A2, R.id.l2, R.id.S2, R.id.L1, R.id.m2,
            R.id.t2, R.id.p3, R.id.o3, R.id.L3, R.id.U3, R.id.i2})
    public void onBindClick(View view) {
        // Every row needs a live connection, including the ones that only open a dialog or ask for
        // permissions.
        if (!HBManager.getInstance().isDeviceConnected()) {
            ToastUtil.show(getContext(), R.string.f0);
            return;
        }
        if (view.getId() == R.id.i2) {
            openActivity(DialogShowFunctionActivity.class);
        } else if (view.getId() == R.id.A2) {
            openActivity(HeartRateRemindActivity.class);
        } else if (view.getId() == R.id.l2) {
            openActivity(DndModeActivity.class);
        } else if (view.getId() == R.id.S2) {
            openActivity(LongsitRemindActivity.class);
        } else if (view.getId() == R.id.m2) {
            openActivity(DrinkWaterRemindActivity.class);
        } else if (view.getId() == R.id.o3) {
            openActivity(PhysiologicalNewActivity.class);
        } else if (view.getId() == R.id.t2) {
            // Finding the bracelet is refused while a sync is in progress, with toast I6 instead
            // of a command. Unlike the other rows, this one opens no screen.
            if (SyncManager.getInstance().isSyncing()) {
                ToastUtil.show(getContext(), R.string.I6);
                return;
            }
            HBManager.getInstance().findBracelet();
        } else if (view.getId() == R.id.L1) {
            openActivity(BatteryLowRemindActivity.class);
        } else if (view.getId() == R.id.p3) {
            // Picture control goes through the permission request, which opens the screen once the
            // permissions are granted.
            requestCameraPermission();
        } else if (view.getId() == R.id.L3) {
            openActivity(SosContactActivity.class);
        } else if (view.getId() == R.id.U3) {
            // The dialog's value is cast to String and passed, with its position, to
            // onTimeSyChosen.
            dialogDelegate.showUnitDialog((Activity) getContext(), (value, position) -> {
                onTimeSyChosen((String) value, position);
            });
        }
    }
}
