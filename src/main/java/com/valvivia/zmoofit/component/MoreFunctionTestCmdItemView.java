/*
 * A vertical list of device command and test items that inflates its layout, binds the items, and
 * sets each one's visibility from device function support, the build type and the stored device
 * name. Clicks do nothing unless the context is a BaseActivity, and only show a toast when no
 * device is connected. Factory reset, shutdown and restart each ask for confirmation in a dialog
 * and check the connection again before calling HBManager. The other items start activities, and
 * firmware update first requires the item's dot to be visible.
 */
package com.valvivia.zmoofit.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.BaseActivity;
import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.moudle.device.activity.FirmwareUpdateActivity;
import com.valvivia.zmoofit.moudle.device.activity.S30TestActivity;
import com.valvivia.zmoofit.moudle.device.activity.ShareFirmwareActivity;
import com.valvivia.zmoofit.moudle.login.activity.MsgTestActivity;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.manager.FunctionManager;
import com.valvivia.zmoofit.util.BaseDialog;
import com.valvivia.zmoofit.util.BuildVersionUtil;
import com.valvivia.zmoofit.util.DialogUtil;
import com.valvivia.zmoofit.util.ui.ToastUtil;
import com.valvivia.zmoofit.util.ui.UiUtil;

public class MoreFunctionTestCmdItemView extends LinearLayout {

    /**
     * 恢复出厂设置
     */
    @BindView(R.id.r2)
    protected ItemLayout itemFactory;

    /**
     * 关机
     */
    @BindView(R.id.G3)
    public ItemLayout itemShutdown;

    /**
     * 重启设备
     */
    @BindView(R.id.B3)
    public ItemLayout itemRestartDevice;

    /**
     * 固件更新
     */
    @BindView(R.id.v2)
    public ItemLayout itemFirmwareUpdate;

    /**
     * 分享固件
     */
    @BindView(R.id.w2)
    public ItemLayout itemShareFirmware;

    /**
     * 测试消息
     */
    @BindView(R.id.T3)
    public ItemLayout itemTestSendMsg;

    /**
     * S30 测试
     */
    @BindView(R.id.S3)
    protected ItemLayout itemTestS30;

    /**
     * Constructor used for XML inflation; initView runs before it returns.
     */
    public MoreFunctionTestCmdItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * The layout must be inflated into this view before ButterKnife.bind, which finds the items
     * among its children, and the visibility calls need the bound fields.
     */
    public final void initView(){
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.S3, this);
        ButterKnife.bind(this);

        // 动态显示功能项
        UiUtil.setVisibleByFunction(itemFactory, 36);

        UiUtil.setVisibleByFunction(itemShutdown, 22);
        UiUtil.setVisibleByFunction(itemRestartDevice, 49);
        // Firmware update shows only when function 44 is supported and function 85 is not; share
        // firmware is always hidden.
        UiUtil.setVisible(itemFirmwareUpdate, FunctionManager.isFunctionSupported(44) && !FunctionManager.isFunctionSupported(85));
        UiUtil.setVisible(itemShareFirmware,false);

        // The message test item appears only when BuildVersionUtil reports a test build.
        UiUtil.setVisible(itemTestSendMsg, BuildVersionUtil.isInTest());

        // A null or empty stored name becomes "", so the prefix test cannot throw on null.
        // Upper-casing makes the check case-insensitive: "s30x" and "S30X" both show the S30 item,
        // while an empty name hides it.
        String deviceNetName = AppLocalData.getInstance().getDeviceName();
        deviceNetName = TextUtils.isEmpty(deviceNetName) ? "" : deviceNetName;
        UiUtil.setVisible(itemTestS30, deviceNetName.toUpperCase().startsWith("S30"));
    }

    public void openActivity(Class activity) {
        Intent intent = new Intent(getContext(), activity);
        getContext().startActivity(intent);
    }

    /**
     * Handles all seven items. Unlike the other checks, a context that is not a BaseActivity
     * returns with no toast.
     */
    @OnClick({ R.id.r2, R.id.G3, R.id.B3, R.id.v2, R.id.w2, R.id.T3, R.id.S3})
    public void onBindClick(View view) {
        // Guards the cast to Activity below, which the dialogs need.
        if (!(getContext() instanceof BaseActivity)){
            return;
        }
        if (!HBManager.getInstance().isDeviceConnected()) {
            ToastUtil.showToast(getContext(), R.string.f0);
            return;
        }

        Activity activity = (Activity) getContext();
        if (view.getId() == R.id.r2) {
            // The user confirms later, so onConfirm checks the connection again. Device resources
            // are released first, then the stored custom watch data is set to an empty string, and
            // only then is the reset command sent.
            DialogUtil.showFactoryResetDialog(activity, new BaseDialog.ICallBack() {
                @Override
                public void onConfirm() {
                    if (!HBManager.getInstance().isDeviceConnected()) {
                        ToastUtil.showToast(getContext(), R.string.f0);
                    } else {
                        HBManager.getInstance().releaseResources();
                        AppLocalData.getInstance().setAntCustomWatchData("");
                        HBManager.getInstance().resetAntDevice();
                    }
                }

                // Cancelling does nothing, and the shutdown and restart dialogs behave the same
                // way.
                @Override
                public void onCancel() {

                }
            });
        } else if (view.getId() == R.id.G3) {
            // Same confirm flow as the reset: check again, release resources, then send the
            // command.
            DialogUtil.showShutdownDialog(activity, new BaseDialog.ICallBack() {
                @Override
                public void onConfirm() {
                    if (!HBManager.getInstance().isDeviceConnected()) {
                        ToastUtil.showToast(getContext(), R.string.f0);
                    } else {
                        HBManager.getInstance().releaseResources();
                        HBManager.getInstance().shutdownDevice();
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        } else if (view.getId() == R.id.B3) {
            DialogUtil.showRestartDialog(activity, new BaseDialog.ICallBack() {
                @Override
                public void onConfirm() {
                    if (!HBManager.getInstance().isDeviceConnected()) {
                        ToastUtil.showToast(getContext(), R.string.f0);
                    } else {
                        HBManager.getInstance().releaseResources();
                        HBManager.getInstance().restartDevice();
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        } else if (view.getId() == R.id.v2) {
            // The item's dot controls entry; without it a toast is shown and the update screen
            // does not open.
            if (!itemFirmwareUpdate.getVisibleDot()){
                ToastUtil.showToast(getContext(), R.string.r5);
                return;
            }
            openActivity(FirmwareUpdateActivity.class);
        } else if (view.getId() == R.id.w2) {
            openActivity(ShareFirmwareActivity.class);
        } else if (view.getId() == R.id.T3) {
            openActivity(MsgTestActivity.class);
        } else if (view.getId() == R.id.S3) {
            openActivity(S30TestActivity.class);
        }
    }
}
