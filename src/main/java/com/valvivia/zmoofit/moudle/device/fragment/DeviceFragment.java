/*
 * Runs the device tab as the view half of a presenter pair. DevicePresenter pushes the device
 * name, image, battery, firmware text and settings flags through the IDeviceView callbacks, and
 * this class writes them into ButterKnife-bound widgets, with feature rows shown or hidden by
 * FunctionManager feature numbers. Clicks on feature rows open settings activities, and every row
 * except the first-checked one first needs HBManager to report a connected device. Adding a device
 * runs through a notice dialog, an XXPermissions request, then Bluetooth and GPS checks before
 * FindDeviceActivity opens; the QR button takes a similar path into CaptureActivity. The covers
 * list is shared between showDeviceList and the dial market click.
 */
package com.valvivia.zmoofit.moudle.device.fragment;

import android.app.AppOpsManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.PermissionUtils;
import com.hjq.permissions.XXPermissions;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.R2;
import com.valvivia.zmoofit.base.MvpProgressDialogFragment;
import com.valvivia.zmoofit.bean.Cover;
import com.valvivia.zmoofit.component.ItemLayout2;
import com.valvivia.zmoofit.component.ItemLayout3;
import com.valvivia.zmoofit.component.RecycleViewDivider;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.moudle.device.activity.AIDialActivity;
import com.valvivia.zmoofit.moudle.device.activity.CaptureActivity;
import com.valvivia.zmoofit.moudle.device.activity.DndModeActivity;
import com.valvivia.zmoofit.moudle.device.activity.LocalMusicSettingActivity;
import com.valvivia.zmoofit.moudle.device.activity.MoreFunctionActivity;
import com.valvivia.zmoofit.moudle.device.activity.MyMapTrajectoryActivity;
import com.valvivia.zmoofit.moudle.device.activity.MyRouteActivity;
import com.valvivia.zmoofit.moudle.device.activity.NewDailMarketActivity;
import com.valvivia.zmoofit.moudle.device.activity.PhoneRemindActivity;
import com.valvivia.zmoofit.moudle.device.activity.SmartClockActivity;
import com.valvivia.zmoofit.moudle.device.activity.SmartMsgActivity;
import com.valvivia.zmoofit.moudle.device.activity.SmsRemindActivity;
import com.valvivia.zmoofit.moudle.device.adapter.CoverAdapter;
import com.valvivia.zmoofit.moudle.device.presenter.DevicePresenter;
import com.valvivia.zmoofit.moudle.device.view.IDeviceView;
import com.valvivia.zmoofit.moudle.scan.activity.FindDeviceActivity;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.manager.FunctionManager;
import com.valvivia.zmoofit.util.AppUtil;
import com.valvivia.zmoofit.util.BaseDialog;
import com.valvivia.zmoofit.util.BluetoothUtil;
import com.valvivia.zmoofit.util.CommonUtil;
import com.valvivia.zmoofit.util.DeviceUtils;
import com.valvivia.zmoofit.util.DialogUtil;
import com.valvivia.zmoofit.util.GuideDialogUtil;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.PicassoUtil;
import com.valvivia.zmoofit.util.permission.AppPermissionsManager;
import com.valvivia.zmoofit.util.permission.BasePermissions;
import com.valvivia.zmoofit.util.permission.XxPermissionsUtil;
import com.valvivia.zmoofit.util.ui.ToastUtil;
import com.valvivia.zmoofit.util.ui.UiUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The generic parameters tie the fragment to DevicePresenter, which createPresenter builds and
 * which calls back into the IDeviceView methods below.
 */
public class DeviceFragment extends MvpProgressDialogFragment<IDeviceView, DevicePresenter> implements IDeviceView {


    @BindView(R2.id.iv_device_img)
    ImageView ivDeviceImg;
    @BindView(R2.id.iv_bluetooth)
    ImageView ivBluetooth;
    @BindView(R2.id.ll_ai)
    LinearLayout llayAi;
    @BindView(R2.id.ll_ai_one)
    LinearLayout llayAiOne;
    @BindView(R2.id.ll_function_map)
    LinearLayout llayFunctionMap;
    @BindView(R2.id.item_message_notification)
    ItemLayout2 itemMessageNotification;
    @BindView(R2.id.item_phone_remind)
    ItemLayout2 itemPhoneRemind;
    /**
     * Bound to the sos id but handled as the SMS reminder row; setScanning also writes its
     * right-hand text.
     */
    @BindView(R2.id.item_sos_remind)
    ItemLayout2 itemSmsRemind;
    @BindView(R2.id.item_smart_clock)
    ItemLayout2 itemSmartClock;
    @BindView(R2.id.item_dnd_mode)
    ItemLayout2 itemDndMode;
    @BindView(R2.id.item_local_music)
    ItemLayout3 itemLocalMusic;
    @BindView(R2.id.item_map_trajectory)
    ItemLayout2 itemMapTrajectory;
    @BindView(R2.id.item_my_route)
    ItemLayout2 itemMyRoute;
    /**
     * Hidden in initViews and by hideLoading, and shown again only through
     * setProgressVisible(true).
     */
    @BindView(R2.id.iv_firmware_update)
    View ivFirmwareUpdate;
    @BindView(R2.id.tv_mac)
    TextView tvMac;
    @BindView(R2.id.tv_battery)
    TextView tvBattery;
    @BindView(R2.id.tv_firmware)
    TextView tvFirmware;
    @BindView(R2.id.tv_device_name)
    TextView tvDeviceName;
    @BindView(R2.id.iv_scan_qrcode)
    protected ImageView ivScanQrcode;
    /**
     * viewUnbind, viewBind and viewAdd are switched as one set by showEmpty and hideLoading, which
     * put them in opposite states.
     */
    @BindView(R2.id.view_unbind)
    View viewUnbind;
    @BindView(R2.id.view_bind)
    View viewBind;
    @BindView(R2.id.view_add)
    View viewAdd;
    @BindView(R2.id.rcy_covers)
    RecyclerView rcyCovers;
    @BindView(R2.id.view_market)
    View viewMarket;

    /**
     * Stays null until showDeviceList first runs, and is handed unchanged to NewDailMarketActivity
     * when the market view is clicked.
     */
    public List covers;

    /**
     * The QR path checks all six as one set, so if any single one is missing, the dialogs run and
     * the whole array is requested again.
     */
    public final String[] permissions = new String[]{
            "android.permission.BLUETOOTH_CONNECT",
            "android.permission.BLUETOOTH_SCAN",
            "android.permission.BLUETOOTH_ADVERTISE",
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.CAMERA"
    };

    /**
     * Registered during field initialisation because the Activity Result API needs registration
     * before the fragment is started. The empty callback means the scan does not resume after
     * Bluetooth is turned on; the user has to tap again.
     */
    public ActivityResultLauncher bluetoothEnableLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {});

    @Override
    public void dismissDialog() {
         // Only shows string F1 as a toast through the application context.
         ToastUtil.showToast(getAppContext(), R.string.F1);
    }


    @Override
    public DevicePresenter createPresenter() {
        return new DevicePresenter();
    }

    @Override
    public void showDeviceList(List list) {
        // Kept for the market click. The cast assumes initViews has already installed a
        // CoverAdapter, and this list replaces its three placeholder covers.
        this.covers = list;
        CoverAdapter adapter = (CoverAdapter) rcyCovers.getAdapter();
        adapter.setNewInstance(list);

    }

    @Override
    public void showDeviceName(String deviceName) {
        // Null and empty names both fall back to string C1.
        if (TextUtils.isEmpty(deviceName)) {
            UiUtil.setTextResource(tvDeviceName,R.string.C1);
        }else{
            UiUtil.setTextIfNotEmpty(tvDeviceName,deviceName);
        }

    }

    @Override
    public void lazyLoadData(boolean isVisibleToUser) {
        super.lazyLoadData(isVisibleToUser);

        // Becoming visible cancels any pending load and refreshes nothing. The refresh and bind
        // guide run only on the not-visible call, and only when the app reports state 2; for
        // example, false with state 2 calls refreshData and then showGuideIfNeeded.
        if (isVisibleToUser) {
            presenter.cancelPendingLoad();
            return;
        }
        if (!getApp().isState(2)) {
            return;
        }
        presenter.refreshData();
        showGuideIfNeeded();
    }

    @Override
    public int getLayoutId() {
        return R.layout.j2;
    }

    @Override
    public void showVersion(String version) {
        // Guards against calls that arrive while the bound views are null.
        if (ivDeviceImg == null){
            return;
        }

        // An empty value loads placeholder O0 at 135 by 135. Otherwise Glide treats the string as
        // the image source at 135dp square, keeps the current drawable while loading so the image
        // does not blank, and falls back to O0 on error.
        if (TextUtils.isEmpty(version)) {
            PicassoUtil.getInstance().loadPlaceholder(ivDeviceImg, 135.0F, 135.0F, R.mipmap.O0);
        } else {

            Glide.with(ivDeviceImg.getContext())
                    .load(version)
                    .override(SmartUtil.dp2px(135), SmartUtil.dp2px(135))
                    .placeholder(ivDeviceImg.getDrawable())
                    .error((R.mipmap.O0))
                    .into(ivDeviceImg);
        }
    }

    @Override
    public void initViews() {

        UiUtil.setVisible(ivFirmwareUpdate, false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        // The covers strip scrolls sideways, with 10dp dividers between items.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rcyCovers.setLayoutManager(layoutManager);
        rcyCovers.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, SmartUtil.dp2px(10), 0));
        // Three empty covers fill the strip as placeholders until showDeviceList supplies real
        // data.
        List<Cover> list = new ArrayList<>();
        list.add(new Cover());
        list.add(new Cover());
        list.add(new Cover());

        CoverAdapter adapter = new CoverAdapter(list);
        rcyCovers.setAdapter(adapter);
    }

    @OnClick({R2.id.item_phone_remind, R2.id.view_market, R2.id.item_smart_clock, R2.id.item_message_notification, R2.id.item_dnd_mode, R2.id.iv_firmware_update, R2.id.tv_sync_contacts, R2.id.item_sos_remind, R2.id.item_local_music, R2.id.rib_history,R2.id.rib_exercise,R2.id.rib_sleep,R2.id.item_map_trajectory,R2.id.item_my_route})
    public void OnClickEvent(View view) {

        // The checks below run in order and each ends with return, so only the first matching id
        // acts. This one is tested before the connection check, so MoreFunctionActivity opens even
        // with no device connected.
        if (view.getId() == R.id.Y2) {
            startTargetActivity(MoreFunctionActivity.class);
            return;
        }

        // Every branch after this point needs a connected device; otherwise toast v6 is shown and
        // nothing opens.
        if (!HBManager.getInstance().isDeviceConnected()) {
            showNotConnectedToast();
            return;
        }

        if (view.getId() == R.id.n3) {
            // Feature 17 gates this row, W2 and K3; when it is unsupported, toast D5 is shown
            // instead.
            if (!FunctionManager.isFunctionSupported(17)) {
                ToastUtil.showToast(getActivity(), getString(R.string.D5));
                return;
            }
            startTargetActivity(PhoneRemindActivity.class);
            return;
        }

        if (view.getId() == R.id.gd) {
            // Passes the field as it stands, which is null if no device list has arrived yet.
            NewDailMarketActivity.startWithCovers(getActivity(), covers);
            return;
        }

        // 智能闹钟
        if (view.getId() == R.id.I3) {
            // Feature 15 gates the alarm screen, with the same D5 toast when it is unsupported.
            if (!FunctionManager.isFunctionSupported(15)) {
                ToastUtil.showToast(getActivity(), getString(R.string.D5));

                return;
            }
            startTargetActivity(SmartClockActivity.class);
            return;
        }

        if (view.getId() == R.id.W2) {
            if (!FunctionManager.isFunctionSupported(17)) {
                ToastUtil.showToast(getActivity(), getString(R.string.D5));
                return;
            }
            startTargetActivity(SmartMsgActivity.class);
            return;
        }

        // 勿扰模式
        if (view.getId() == R.id.l2) {
            startTargetActivity(DndModeActivity.class);
            return;
        }

        if (view.getId() == R.id.F4) {
            // The presenter receives false here; its meaning lives in checkFirmwareUpdate.
            presenter.checkFirmwareUpdate(false);
            return;
        }


        if (view.getId() == R.id.K3) {
            if (!FunctionManager.isFunctionSupported(17)) {
                ToastUtil.showToast(getActivity(), getString(R.string.D5));
                return;
            }
            startTargetActivity(SmsRemindActivity.class);
            return;
        }

        // 本地音乐
        if (view.getId() == R.id.P2) {
            startTargetActivity(LocalMusicSettingActivity.class);
            return;
        }

        if (view.getId() == R.id.U2) {
            // Location services must be on, or toast B1 is shown and the trajectory screen does
            // not open.
            if (!AppUtil.isLocationEnabled(getAppContext())) {
                ToastUtil.showToast(getActivity(), R.string.B1);
                return;
            }
            startTargetActivity(MyMapTrajectoryActivity.class);
            return;
        }

        if (view.getId() == R.id.f3) {
            startTargetActivity(MyRouteActivity.class);
            return;
        }

        if (view.getId() == R.id.H1) {
            startTargetActivity(AIDialActivity.class);
            return;
        }
        // I1 and J1 open the same MyRouteActivity as f3.
        if (view.getId() == R.id.I1) {
            startTargetActivity(MyRouteActivity.class);
            return;
        }
        if (view.getId() == R.id.J1) {
            startTargetActivity(MyRouteActivity.class);
        }

    }

    // 查找设备
    @OnClick({R2.id.view_add, R2.id.iv_scan_qrcode})
    public void OnFindDeviceActivity(View view) {
        // Cc runs the location-permission and scan path; f5 runs the QR path.
        if (view.getId() == R.id.Cc) {
            requestScanPermissions();
            return;
        }

        if (view.getId() == R.id.f5) {
            // The camera notice comes first and the location notice second; confirming both
            // requests all six permissions. Cancelling either dialog ends the flow with nothing
            // opened.
            if (!PermissionUtils.isGrantedPermissions(getActivity(), Arrays.asList(permissions))){
                // 申请动态权限
                DialogUtil.showCameraPermissionNoticeDialog(getActivity(), new BaseDialog.ICallBack() {
                    @Override
                    public void onConfirm() {
                        DialogUtil.showLocationPermissionNoticeDialog(getActivity(), new BaseDialog.ICallBack() {
                            @Override
                            public void onConfirm() {
                                OnPermissionCallback callback = new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        // A partial grant is only logged, so the scanner opens
                                        // only when every requested permission is granted.
                                        if (all) {
                                            LogUtil.debug(logTag + "权限全部申请完成");
                                            openQrCodeScanner();
                                        }else {
                                            LogUtil.debug(logTag + "权限部分申请完成");
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        LogUtil.debug(logTag + "权限onDenied完成");
                                        // On denial, toast a9 is shown and XXPermissions opens the
                                        // system settings page for the denied permissions.
                                        ToastUtil.showToast(getActivity(),R.string.a9);
                                        XXPermissions.startPermissionActivity(getActivity(),permissions);
                                    }
                                };
                                XXPermissions.with(getActivity())
                                        .permission(permissions)
                                        .request(callback);
                            }

                            @Override
                            public void onCancelClick() {
                            }
                        });

                    }

                    @Override
                    public void onCancelClick() {

                    }
                });

                // Returns so the scanner is opened only from the permission callback, never
                // alongside the dialogs.
                return;
            }

            openQrCodeScanner();
        }
    }


    // 解绑
    @OnClick({R2.id.tv_remove_bind})
    public void OnRemoveBind(View view) {
        // Only confirming disconnects the device; cancelling leaves it bound.
        DialogUtil.showThreeButtonDialog(getActivity(), new BaseDialog.ICallBack() {
            @Override
            public void onConfirm() {
                presenter.disconnectDevice();
            }

            @Override
            public void onCancelClick() {
            }
        });
    }

    @Override
    public void setBluetoothStatus(boolean enable) {
        LogUtil.debug(logTag + "setBluetoothStatus:" + enable);
        // B0 means enabled and R0 disabled; showStatus uses the same pair.
        int res = enable ? R.mipmap.B0 : R.mipmap.R0;
        UiUtil.setImageResourceIfValid(ivBluetooth,res);
    }

    @Override
    public void setScanning(boolean scanning) {
        UiUtil.setRightTextByFlag(itemSmsRemind, scanning);
    }

    @Override
    public void showStatus(String battery, boolean status) {
        LogUtil.debug(logTag + "showPageData:" + battery + " status:" + status);
        // The pattern appends a literal percent sign, so "80" becomes "80%". A null value becomes
        // "null%", and updateBatteryIcon then falls back to k0.
        String batteryStr = String.format("%s%%", battery);
        int res = (status ? R.mipmap.B0 : R.mipmap.R0);

        UiUtil.setTextIfNotEmpty(tvBattery, batteryStr);
        updateBatteryIcon(battery);

        UiUtil.setImageResourceIfValid(ivBluetooth, res);

        // These three rows read stored settings from DataManager rather than the arguments.
        // setSyncEnabled and setRefreshing write to the same rows, so whichever call runs last
        // decides the text.
        UiUtil.setRightTextByFlag(itemPhoneRemind,  DataManager.getSmartMsgOff().isPhoneOff());
        UiUtil.setRightTextByFlag(itemSmartClock,DataManager.hasEnabledClock());
        UiUtil.setRightTextByFlag(itemDndMode,DataManager.getDndMode().isEnabled());

        UiUtil.setVisible(itemLocalMusic,FunctionManager.isFunctionSupported(62));

        // Feature 84 shows or hides the map section and both AI sections together.
        UiUtil.setVisible(llayFunctionMap,FunctionManager.isFunctionSupported(84));
        UiUtil.setVisible(llayAi,FunctionManager.isFunctionSupported(84));
        UiUtil.setVisible(llayAiOne,FunctionManager.isFunctionSupported(84));
    }


    @Override
    public void setSyncEnabled(boolean status) {
        UiUtil.setRightTextByFlag(itemPhoneRemind, status);
    }

    @Override
    public void showName(String name) {
        // "1.2.3" is shown as "v1.2.3"; an empty value leaves the previous text in place.
        if (!TextUtils.isEmpty(name)) {
            UiUtil.setTextIfNotEmpty(tvFirmware, "v" + name);
        }
    }

    @Override
    public void showEmpty() {
        // Shows viewBind and hides viewUnbind, viewAdd and the QR button, which is the reverse of
        // hideLoading.
        UiUtil.setVisible(viewUnbind, false);
        UiUtil.setVisible(viewBind, true);
        UiUtil.setVisible(viewAdd, false);
        UiUtil.setVisible(ivScanQrcode, false);
        boolean isSuport14 = FunctionManager.isFunctionSupported(14);
        boolean isSuport72 = FunctionManager.isFunctionSupported(72);
        boolean isSuport73 = FunctionManager.isFunctionSupported(73);
        // The market is shown only when feature 85 is unsupported and at least one of 14, 72 or 73
        // is supported. For example, 85 off with 72 on shows it, while 85 on hides it whatever the
        // others are.
        boolean isVisibleMarket = !FunctionManager.isFunctionSupported(85) && (isSuport73 || isSuport14 || isSuport72);
        UiUtil.setVisible(viewMarket, isVisibleMarket);
        // Feature 50 decides whether the firmware text is visible.
        UiUtil.setVisibleByFunction(tvFirmware, 50);

    }

    @Override
    public void hideLoading() {
        UiUtil.setVisible(viewUnbind, true);
        UiUtil.setVisible(viewBind, false);
        UiUtil.setVisible(viewAdd, true);
        UiUtil.setVisible(ivScanQrcode, true);
        // Also hides the firmware update indicator.
        setProgressVisible(false);
    }

    @Override
    public void setProgressVisible(boolean visible) {
        UiUtil.setVisible(ivFirmwareUpdate, visible);
    }

    @Override
    public void showAddress(String address) {
        LogUtil.debug(logTag + "setDevicePower:" + address);
        // Formats and updates the icon the same way showStatus does for battery, so "42" shows
        // "42%" with icon g0.
        UiUtil.setTextIfNotEmpty(tvBattery, String.format("%s%%", address));
        updateBatteryIcon(address);
    }

    @Override
    public void showError(String error) {
        // The given text is written into tvMac.
        UiUtil.setTextIfNotEmpty(tvMac,error);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        UiUtil.setRightTextByFlag(itemSmartClock, refreshing);
    }

    @Override
    public void navigateTo(Class clazz) {
        startTargetActivity(clazz);
    }

    @Override
    public void setBindState(boolean state) {
        UiUtil.setRightTextByFlag(itemMessageNotification, state);
    }

    @Override
    public boolean isSmsPermissionGranted() {
        // Returns false without an activity, because every later check needs one.
        if (getActivity() == null) {
            return false;
        }
        // Some ROMs gate SMS access through AppOps instead of runtime permissions
        if (DeviceUtils.isMiui()) {
            // On MIUI the answer comes from the AppOps check; everywhere else it comes from
            // isLocationPermissionMissing.
            return hasSmsPermission();
        }
        return isLocationPermissionMissing();
    }

    @Override
    public boolean isActive() {
        if(getActivity() == null){
            return false;
        }

        // True only when AppPermissionsManager reports no denied permission in the phone group.
        return !AppPermissionsManager.hasDeniedPermissions(getActivity(), BasePermissions.Group.phone);
    }

    //region  ----- 扫码 -----

    public ActivityResultLauncher qrScanLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {});

    public final void openQrCodeScanner(){
        // Sets beep, vibration, barcode decoding, colour v for the frame and lines, and a
        // non-full-screen scan area. The config is passed under the "zxingConfig" extra.
        Intent intent = new Intent(getActivity(), CaptureActivity.class);
        ZxingConfig config = new ZxingConfig();
        config.setPlayBeep(true);
        config.setShake(true);
        config.setDecodeBarCode(true);

        config.setReactColor(R.color.v);
        config.setFrameLineColor(R.color.v);
        config.setScanLineColor(R.color.v);

        config.setFullScreenScan(false);
        intent.putExtra("zxingConfig", config);
        // The launcher's callback is empty, so the scan result is not handled here.
        qrScanLauncher.launch(intent);
    }
    //endregion

    //region  ----- 权限类 -----

    public final void requestScanPermissions() {

        // Only the location permissions that are currently denied are requested here, not the full
        // array. If none are denied, the scan starts at once.
        ArrayList<String>  list  = AppPermissionsManager.getDeniedLocationPermissions(getActivity());

        if(list.isEmpty()){
            startDeviceScan();
            return;
        }
        DialogUtil.showLocationPermissionNoticeDialog(getActivity(), new BaseDialog.ICallBack() {
            @Override
            public void onConfirm() {
                OnPermissionCallback callback = new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // As on the QR path, the scan starts only when all the permissions are
                        // granted.
                        if (all) {
                            LogUtil.debug(logTag + "权限全部申请完成");
                            startDeviceScan();
                        }else {
                            LogUtil.debug(logTag + "权限部分申请完成");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        LogUtil.debug(logTag + "权限onDenied完成");
                        ToastUtil.showToast(getActivity(), R.string.a9);
                        XXPermissions.startPermissionActivity(getActivity(),permissions);
                    }
                };
                XXPermissions.with(getActivity())
                        .permission(list)
                        .request(callback);
            }

            @Override
            public void onCancelClick() {

            }
        });

    }


    public final void startDeviceScan() {
       // Bluetooth is checked before GPS. If it is off, the Bluetooth connect permission is
       // requested, then the system enable dialog is launched, and the scan does not continue
       // afterwards.
       if(!BluetoothUtil.isBluetoothEnabled()){
            LogUtil.error(logTag + "蓝牙未开启，本次扫描结束");
            XxPermissionsUtil.requestBluetoothConnectPermission(getActivity(), (permissionList, never) -> {
                Intent bluetoothEnableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                bluetoothEnableLauncher.launch(bluetoothEnableIntent);
            });
           return;
       }

        // If GPS is off, the location settings screen is opened with request code 260 and the scan
        // stops here.
        if(!AppUtil.isGpsEnabled(getAppContext())){
            LogUtil.error(logTag + "位置服务未开启");
            AppUtil.openLocationSettings(getActivity(), 260);
            return;
        }

        // Reached only with Bluetooth and GPS both on.
        startTargetActivity(FindDeviceActivity.class);
    }


    //endregion

    public void showNotConnectedToast() {
        ToastUtil.showToast(getAppContext(), R.string.v6);
    }

    public final void updateBatteryIcon(String power) {
        try {
            int value = Integer.parseInt(power);
            // >75 gives i0, 52 to 75 gives h0, 26 to 51 gives g0, 21 to 25 gives f0, and anything
            // lower, including negatives, gives j0. For example, 51 gives g0, because 51 > 51 is
            // false and 51 >= 26 is true.
            int iconRes = value > 75 ? R.mipmap.i0 : value > 51 ? R.mipmap.h0 : value >= 26 ? R.mipmap.g0 : value > 20 ? R.mipmap.f0 : R.mipmap.j0;
                UiUtil.setCompoundDrawablesSafely(tvBattery, null, null, getResources().getDrawable(iconRes), null);
        } catch (NumberFormatException e) {
                UiUtil.setCompoundDrawablesSafely(tvBattery, null, null, getResources().getDrawable(R.mipmap.k0), null);
        }

    }

    private boolean isLocationPermissionMissing() {
        // Returns the negation of requestSmsPermissions, with false passed as its second argument.
        return !AppPermissionsManager.requestSmsPermissions(getActivity(), false);
    }


    private boolean hasSmsPermission() {
        AppOpsManager appOpsManager = ((AppOpsManager) getActivity().getSystemService(Context.APP_OPS_SERVICE));
        try {
            String opString = "android:read_sms";
            String opString2 = "android:receive_sms";
            int op = appOpsManager.checkOpNoThrow(opString, getActivity().getApplicationInfo().uid, getActivity().getPackageName());
            int op2 = appOpsManager.checkOpNoThrow(opString2, getActivity().getApplicationInfo().uid, getActivity().getPackageName());
            // Both ops must be MODE_ALLOWED; any other mode, or any exception from the lookups,
            // returns false.
            if (op != AppOpsManager.MODE_ALLOWED || op2 != AppOpsManager.MODE_ALLOWED) {
                return false;
            }
        } catch (Exception localException) {
            return false;
        }

        return true;
    }

    public void showGuideIfNeeded() {


        // Once a Bluetooth address is stored, the guide flag is cleared and no guide is shown.
        if (HBManager.getInstance().hasBluetoothAddress()) {
            AppLocalData.getInstance().setDeviceBindGuide(false);
            return;
        }

        if (AppLocalData.getInstance().isDeviceBindGuide()) {
            // The guide appears below viewAdd after 400 ms, and tapping it runs the same
            // permission and scan path as the add button.
            CommonUtil.postDelayed(() -> {
                GuideDialogUtil util = new GuideDialogUtil((AppCompatActivity) getActivity());
                util.showBelowView(viewAdd, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestScanPermissions();
                    }
                });
            }, 400);
            // The flag is cleared right away, before the delayed dialog runs, so one stored flag
            // shows the guide at most once.
            AppLocalData.getInstance().setDeviceBindGuide(false);
        }
    }
}
