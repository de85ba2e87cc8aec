/*
 * Drives the find-device screen through IFindDeviceView. startScan checks location permissions,
 * Bluetooth and location services in turn before the model scans. Callbacks such as onScanStart,
 * onDeviceScanned, onScanStop and the connect callbacks then update the shared scanning and
 * hasFoundDevice flags and the sorted deviceList. The view gets showProgress(0) when a scan
 * begins, 1 on the first device found and 2 when scanning stops or is blocked. connectDevice
 * records currentDevice, stops the scan and binds through the model; saveCurrentDevice later
 * persists that device.
 */
package com.valvivia.zmoofit.moudle.scan.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.valvivia.zmoofit.App;
import com.valvivia.zmoofit.base.BasePresenter;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.moudle.scan.model.FindDeviceModel;
import com.valvivia.zmoofit.moudle.scan.model.FindDeviceModelImpl;
import com.valvivia.zmoofit.moudle.scan.view.IFindDeviceView;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.bean.BLEDevice;
import com.valvivia.zmoofit.sdk.bean.BLEDeviceComparator;
import com.valvivia.zmoofit.util.AppUtil;
import com.valvivia.zmoofit.util.BluetoothUtil;
import com.valvivia.zmoofit.util.DeviceUtils;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.map.LocationUtil;
import com.valvivia.zmoofit.util.permission.AppPermissionsManager;
import com.valvivia.zmoofit.util.permission.BasePermissions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FindDevicePresenter extends BasePresenter<IFindDeviceView> implements IFindDevicePresenter {

    /**
     * Log prefix built from the runtime class's simple name, so a subclass logs under its own
     * name.
     */
    public final String logTag2 = this.getClass().getSimpleName() + "--->>>";

    /**
     * Set by connectDevice even when the argument is null; read by saveCurrentDevice and
     * unbindCurrentDevice.
     */
    public BLEDevice currentDevice;
    /**
     * Set just before model.startScanDevice so a second startScan returns early. It is cleared by
     * onScanStop, onConnectSuccess and onConnectFailed.
     */
    public boolean scanning;
    /**
     * Makes showProgress(1) fire once per scan; onScanStart resets it.
     */
    public boolean hasFoundDevice;
    public int connectRetryCount;

    /**
     * On devices other than Samsung, the first requestPermission call is consumed by clearing this
     * flag, and no request is made.
     */
    public boolean isFirstPermissionRequest = true;

    public FindDeviceModel model;
    public List<BLEDevice> deviceList;

    {
        this.model = new FindDeviceModelImpl();
        this.deviceList = new ArrayList<BLEDevice>();
    }

    /**
     * The dialog is dismissed on both paths, whether or not there is a device to save.
     */
    public void saveCurrentDevice() {
        if (currentDevice == null || TextUtils.isEmpty(currentDevice.getDeviceName())) {
            LogUtil.error("设备是空的");
            if (isViewAttached()) {
                getView().dismissDialog();
            }
            return;
        }
        model.saveDevice(currentDevice);
        if (isViewAttached()) {
            getView().dismissDialog();
        }
    }

    /**
     * currentDevice is assigned before the null check, so passing null clears it. The temp device
     * name is stored before binding starts.
     */
    public void connectDevice(BLEDevice device) {
        currentDevice = device;
        if (device == null) {
            LogUtil.error("设备是空的");
            return;
        }
        connectRetryCount = 0;
        AppLocalData.getInstance().setTempDeviceName(device.getDeviceName());
        bindDevice(device.getAddress(), device.getCompany());
    }

    /**
     * If either argument is empty, the call only logs; the scan is not stopped. Otherwise the scan
     * is stopped before the model binds.
     */
    public void bindDevice(String address, String company) {
        if (TextUtils.isEmpty(address)) {
            LogUtil.error("地址是空的");
            return;
        }
        if (TextUtils.isEmpty(company)) {
            LogUtil.error("厂商是空的");
            return;
        }
        stopScan();
        model.bindDevice(address, company);
    }

    /**
     * 连接中
     */
    public void onConnecting() {
        LogUtil.debug("连接中");
        if (isViewAttached()) getView().hideLoading();
    }

    /**
     * 连接成功
     */
    public void onConnectSuccess() {
        LogUtil.debug("连接成功");
        scanning = false;
        if (isViewAttached()) getView().onScanStart();
    }

    /**
     * Needs a current device with a non-empty address and company. startScan relies on this being
     * a logged no-op when either is missing.
     */
    public void unbindCurrentDevice() {
        if (currentDevice == null) {
            LogUtil.error("设备是空的");
            return;
        }
        if (TextUtils.isEmpty(currentDevice.getAddress())) {
            LogUtil.error("地址是空的");
            return;
        }
        if (TextUtils.isEmpty(currentDevice.getCompany())) {
            LogUtil.error("厂商是空的");
            return;
        }
        model.unbindDevice(currentDevice.getAddress(), currentDevice.getCompany());
    }

    /**
     * 连接失败
     */
    public void onConnectFailed() {
        // A disconnect while Bluetooth is on and a scan is running is only logged, so the scan
        // state and view stay as they are.
        if (BluetoothUtil.isBluetoothEnabled() && scanning) {
            LogUtil.error("扫描中断开已连接设备...");
            return;
        }
        LogUtil.error("连接失败");
        scanning = false;
        if (isViewAttached()) getView().onScanFinished();
    }

    public List<BLEDevice> getDeviceList() {
        return deviceList;
    }

    /**
     * Used by startScan as one condition for the one-shot location fetch; true when either check
     * returns false.
     */
    public final boolean isPermissionMissing(Context context) {
        return !AppPermissionsManager.isPermissionNotGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)
                || !AppPermissionsManager.isPermissionNotGranted(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    }

    /**
     * With location services off, the view gets progress state 2 and no scan starts.
     */
    public void checkLocationAndScan(Activity activity, String from) {
        if (!AppUtil.isLocationEnabled(activity)) {
            if (isViewAttached()) getView().showProgress(2);
        } else {
            startScan(activity, from);
        }
    }

    /**
     * 动态请求位置权限
     */

    public void requestPermission(final Activity activity) {
        if (isViewAttached()) {
            getView().showProgress(2);
        }

        // Samsung devices request on every call; other devices skip only the first call.
        if (!DeviceUtils.isSamsung() && isFirstPermissionRequest) {
            isFirstPermissionRequest = false;
            return;
        }
        XXPermissions.with(activity)
                .permission(BasePermissions.Group.location)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        // Only a permanent denial leads anywhere, to the app's permission
                        // settings; grants need no action here.
                        if (doNotAskAgain) {
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(activity, permissions);
                        }
                    }
                });
    }

    public void onDeviceScanned(BLEDevice device) {
        LogUtil.debug("扫描到设备，device.toString() = " + device.toString());
        // Each result is appended and the whole list is re-sorted with BLEDeviceComparator;
        // nothing here removes a device reported twice. The view's startScan is called after every
        // result.
        deviceList.add(device);
        Collections.sort(deviceList, new BLEDeviceComparator());
        if (isViewAttached()) getView().startScan();
        if (!hasFoundDevice) {
            hasFoundDevice = true;
            if (isViewAttached()) {
                getView().showProgress(1);
            }
        }
    }

    public void onScanStart() {
        LogUtil.debug("开始扫描....");
        // Clearing the list and the flag lets the next scan's first result trigger showProgress(1)
        // again.
        deviceList.clear();
        hasFoundDevice = false;
        if (isViewAttached()) getView().showErrorTip();
    }

    public void onScanStop() {
        LogUtil.debug("结束扫描....");
        scanning = false;
        if (isViewAttached()) {
            getView().showProgress(2);
        }
    }

    public void startScan(Activity activity, String from) {
        LogUtil.debug(logTag2 + "蓝牙开启，onOpen()");

        // 有权限被禁止时交给界面处理，本次扫描结束
        ArrayList<String> permissions = AppPermissionsManager.getDeniedLocationPermissions(activity);
        // Denied permissions go to the view's showDevices, and the scan is abandoned.
        if (permissions != null && permissions.size() > 0) {
            LogUtil.error(logTag2 + "权限未开启，本次扫描结束");
            if (isViewAttached()) {
                getView().showDevices(permissions);
            }
            return;
        }

        // 蓝牙开启时开始搜索
        if (BluetoothUtil.isBluetoothEnabled()) {
            if (!AppUtil.isLocationEnabled(activity)) {
                LogUtil.error(logTag2 + "位置服务未开启，本次扫描结束");
                // Opens the system location settings and returns; no scan starts on this call.
                AppUtil.openLocationSettings(activity, 260);
                return;
            }

            // 获取当前位置
            if (DataManager.getCity() == null && AppLocalData.getInstance().isAutoLocationEnabled() && isPermissionMissing(App.getInstance())) {
                LocationUtil.getInstance().startOnceLocation();
            }

            if (scanning) {
                LogUtil.error("正在扫描，则返回");
                return;
            }

            // If the view reports a scan in progress, this call only asks the view to stop;
            // otherwise a fresh scan starts.
            if (getView().isScanning()) {
                getView().stopScan();
            } else {
                if (isViewAttached()) {
                    getView().showProgress(0);
                    getView().showScanningState();
                }

                deviceList.clear();

                scanning = true;
                // A connected device is unbound before the new scan starts, through currentDevice.
                if (HBManager.getInstance().isDeviceConnected()) {
                    LogUtil.error("设备已连接，进行解绑操作");
                    unbindCurrentDevice();
                }
                model.startScanDevice();
            }

        } else {
            LogUtil.error(logTag2 + "蓝牙未开启，本次扫描结束");
            if (isViewAttached()) {
                getView().showProgress(2);
                getView().onBluetoothDisabled();
            }
        }

    }

    /**
     * Does not reset scanning; onScanStop does that.
     */
    public void stopScan() {
        LogUtil.debug(logTag2 + "停止扫描");
        model.stopScanDevice();
    }
}
