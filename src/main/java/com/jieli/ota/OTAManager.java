/*
 * Runs firmware upgrades by connecting an OTA library base class to the app's own Bluetooth layer.
 * The base class asks for connections, the GATT handle and data writes, and each request is
 * forwarded to the shared BluetoothHelper. Connection events from two callback objects and from
 * setNotifyBtDeviceConnection all go into handleConnectionStatus. A connected status starts
 * queryMandatoryUpdateWithRetry, which on success posts safeStartOTA, while disconnect statuses
 * clear state. The flags isOtaStarting (guarded by otaLock), prepareRetryCount and released
 * coordinate the delayed handler tasks, and results are reported through FirewareOtaCallBack, with
 * auto-reconnect switched off while an upgrade runs.
 */
package com.jieli.ota;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.util.Log;

import com.veldetra.sdk.bluetooth.DeviceManager;
import com.veldetra.sdk.callback.biz.ConnectCallback;
import com.veldetra.sdk.callback.impl.listener.ConnectListener;
import com.veldetra.sdk.callback.manager.ListenerRouter;
import com.veldetra.sdk.manager.impl.BLEManager;
import com.veldetra.sdk.util.HandlerUtil;
import com.veldetra.sdk.util.LogUtil;
import com.jieli.jl_bt_ota.impl.BluetoothOTAManager;
import com.jieli.jl_bt_ota.impl.RcspAuth;
import com.jieli.jl_bt_ota.interfaces.BtEventCallback;
import com.jieli.jl_bt_ota.interfaces.IActionCallback;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.BluetoothOTAConfigure;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.jieli.jl_bt_ota.model.response.TargetInfoResponse;
import com.jieli.jl_bt_ota.util.BluetoothUtil;
import com.jieli.jl_bt_ota.util.CHexConver;
import com.jieli.jl_bt_ota.util.JL_Log;
import com.jieli.ota.tool.BluetoothHelper;
import com.jieli.ota.tool.OnBTEventCallback;
import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.callback.FirewareOtaCallBack;
import com.valvivia.zmoofit.sdk.connect.ConnectDelegate;
import com.valvivia.zmoofit.util.CommonUtil;

import java.util.UUID;

/**
 * 管理用来升级的OTA,提供连接设备和断开设备的接口
 */
public class OTAManager extends BluetoothOTAManager implements ConnectCallback {
    private static final String TAG = "OTAManager";
    /**
     * Shared singleton that owns the real BLE connection; every connection, GATT and write
     * override below delegates to it.
     */
    BluetoothHelper bluetoothHelper;
    
    // 线程安全的OTA状态标志
    volatile boolean isOtaStarting = false;
    /**
     * Makes the check-then-set of isOtaStarting in safeStartOTA atomic, so two posted start tasks
     * cannot both pass; volatile alone would not give that.
     */
    final Object otaLock = new Object();
    
    // 连接稳定性检查的延迟时间
    private static final long CONNECTION_STABLE_DELAY = 500;
    /**
     * Used in onStopOTA after a further 1000 ms delay, so reconnectLast runs about 4 s after the
     * upgrade stops.
     */
    private static final long RECONNECT_DELAY = 3000;
    
    // 准备重试机制
    private static final int MAX_PREPARE_RETRY = 3;
    private static final long PREPARE_RETRY_DELAY = 1000;
    /**
     * Retries for the current preparation, capped by MAX_PREPARE_RETRY; reset to 0 on success, on
     * giving up, on disconnect and in release, so one query plus up to three retries can run.
     */
    int prepareRetryCount = 0;
    
    // 首次认证失败标志，首次失败时重试
    boolean isFirst=true;

    // release() 之后置为true，延迟任务据此不再执行
    volatile boolean released = false;

    /**
     * The configure step runs first so later queries use the firmware path and MTU. If no link
     * exists yet, nothing starts here; the process waits for a connection event from the callbacks
     * registered at the end.
     */
    public OTAManager(Context context, String path) {
        super(context);
        bluetoothHelper = BluetoothHelper.getInstance();
        initBluetoothOption(path);
        
        // 检查是否已有稳定的连接
        if (BLEManager.getInstance().isConnected()) {
            // The later stability check compares this device with the helper's own connected
            // device, so in practice it reduces to a null check plus BLEManager's connected state.
            BluetoothDevice connectedDevice = bluetoothHelper.getConnectedDevice();
            if (connectedDevice != null && checkConnectionStability(connectedDevice)) {
                // 延迟一点确保连接完全稳定
                HandlerUtil.postDelayed(() -> {
                    // This task can fire after release(), so it returns early instead of touching
                    // a released manager.
                    if (released) return;
                    if (BLEManager.getInstance().isConnected() && 
                        checkConnectionStability(bluetoothHelper.getConnectedDevice())) {
                        LogUtil.d("使用现有稳定连接进行OTA");
                        handleConnectionStatus(bluetoothHelper.getConnectedDevice(), 1);
                    } else {
                        // 连接不稳定，重新连接
                        reconnectForOTA();
                    }
                }, CONNECTION_STABLE_DELAY);
            } else {
                // 重新连接
                reconnectForOTA();
            }
        }
        
        registerBluetoothCallback(bluetoothCallback);
        this.bluetoothHelper.registerCallback(btEventCallback);
    }
    
    /**
     * 检查连接稳定性
     */
    final boolean checkConnectionStability(BluetoothDevice device) {
        // Returns true only when the device is non-null, BLEManager reports a connection, and the
        // helper's connected device has the same address string (case-sensitive equals).
        if (device == null) return false;
        
        // 检查基础连接状态
        if (!BLEManager.getInstance().isConnected()) {
            return false;
        }
        
        // 检查设备是否匹配
        BluetoothDevice connectedDevice = bluetoothHelper.getConnectedDevice();
        if (connectedDevice == null || !connectedDevice.getAddress().equals(device.getAddress())) {
            return false;
        }
        
        return true;
    }

    /**
     * Saved by queryMandatoryUpdateWithRetry so the authentication-failure path in
     * iUpgradeCallback.onError can repeat the last preparation with the same arguments.
     */
    BluetoothDevice currentPreparingDevice = null;
    int currentPreparingStatus;
    /**
     * Status uses the values from changeConnectStatus: 0 and 2 disconnect and clear state, 1
     * prepares the upgrade, and 3 matches neither branch and is ignored. A status of 1 while
     * isOTA() is true is also ignored, so reconnects during an upgrade do not restart preparation.
     */
    private void handleConnectionStatus(BluetoothDevice bluetoothDevice, int status) {
        LogUtil.d("handleConnectionStatus: " + bluetoothDevice + " status: " + status);
        if (status == 2 || status == 0) {
            bluetoothHelper.disconnectDevice(bluetoothDevice);
            
            //  OTAManager状态也要清理
            synchronized (otaLock) {
                isOtaStarting = false;
            }
            prepareRetryCount = 0; // 重置重试计数
        } else if (status == 1 && !isOTA()) {
            // 📱 使用稳定性检查
            if (!checkConnectionStability(bluetoothDevice)) {
                LogUtil.w("连接不稳定，等待稳定后再处理");
                // Only one delayed recheck is made; if the link is still unstable after 500 ms,
                // nothing happens until the next connection event.
                HandlerUtil.postDelayed(() -> {
                    if (checkConnectionStability(bluetoothDevice) && !isOTA()) {
                        queryMandatoryUpdateWithRetry(bluetoothDevice, status);
                    }
                }, CONNECTION_STABLE_DELAY);
                return;
            }
            
            // 带重试的准备OTA
            queryMandatoryUpdateWithRetry(bluetoothDevice, status);
        }
    }
    /**
     * The MTU is the supported maximum byte length minus 6, for example 244 becomes 238.
     */
    private void initBluetoothOption(String path) {
        BluetoothOTAConfigure configure = new BluetoothOTAConfigure();
        configure.setPriority(0);
        configure.setUseReconnect(true);
        configure.setUseAuthDevice(true);
        configure.setFirmwareFilePath(path);
        int supportMaxByteLen = DeviceManager.getInstance().getSupportMaxByteLen();
        configure.setMtu(supportMaxByteLen-6);
        // The timeout below is set through a static call on RcspAuth, so it is a class-level
        // setting rather than one tied to this instance.
        configure(configure);
        //设置RCSP认证超时时间为5秒
        RcspAuth.setAuthTimeout(5000);
    }

    /**
     * 带重试机制的OTA准备
     */
    final void queryMandatoryUpdateWithRetry(BluetoothDevice bluetoothDevice, int status) {
        // Stops retries that were posted before release() from querying a released manager.
        if (bluetoothDevice == null || released) return;
        currentPreparingDevice = bluetoothDevice;
        currentPreparingStatus = status;
        
        // Code 0 with subcode 0 arriving in onError is treated like onSuccess, and both post
        // safeStartOTA 500 ms later. Code 0 with a non-zero subcode goes to the retry branch
        // instead.
        queryMandatoryUpdate(new IActionCallback<TargetInfoResponse>() {
            @Override
            public void onError(BaseError baseError) {
                if (baseError.getCode() == 0 && baseError.getSubCode() == 0) {
                    // 准备完成，可以开始OTA
                    LogUtil.i("OTA库准备完成，可以开始OTA");
                    prepareRetryCount = 0; // 重置重试计数
                    HandlerUtil.postDelayed(() -> safeStartOTA(), 500);
                } else {
                    // 失败
                    LogUtil.e("OTA库准备失败:" + baseError.getCode() + " info:" + baseError.getMessage());
                    
                    // 错误码为4114或0时尝试重试
                    if ((baseError.getCode() == 4114 || 
                        baseError.getCode() == 0) && 
                        prepareRetryCount < MAX_PREPARE_RETRY) {
                        
                        // Example: code 4114 with a count of 0 becomes 1 and retries after 1000
                        // ms. After the count reaches 3, the next failure is no longer below the
                        // limit and is reported.
                        prepareRetryCount++;
                        LogUtil.i("准备失败，进行第" + prepareRetryCount + "次重试");
                        
                        // 📱 检查连接是否稳定
                        if (checkConnectionStability(bluetoothDevice)) {
                            HandlerUtil.postDelayed(() -> 
                                queryMandatoryUpdateWithRetry(bluetoothDevice, status), 
                                PREPARE_RETRY_DELAY
                            );
                        } else {
                            // 连接不稳定，放弃重试
                            prepareRetryCount = 0;
                            // Reports 4114 whatever the original code was, because the retry is
                            // dropped for a lost link.
                            FirewareOtaCallBack.notifyError(4114, "蓝牙设备已断开，请重新连接");
                        }
                    } else {
                        // 超过重试次数或无法重试
                        prepareRetryCount = 0;
                        // A null message is replaced with default text, so listeners always get a
                        // non-null string.
                        FirewareOtaCallBack.notifyError(baseError.getCode(), "OTA准备失败: " + (baseError.getMessage() != null ? baseError.getMessage() : "未知错误"));
                    }
                }
            }

            @Override
            public void onSuccess(TargetInfoResponse targetInfoResponse) {
                // 准备完成，可以开始OTA
                LogUtil.i("OTA库准备完成，可以开始OTA");
                prepareRetryCount = 0; // 重置重试计数
                HandlerUtil.postDelayed(() -> safeStartOTA(), 500);
            }
        });
    }

    // 添加重新连接的方法
    private void reconnectForOTA() {
        // 先断开当前连接
        BLEManager.getInstance().disconnectDevice();
        
        // 延迟重新连接
        CommonUtil.postDelayed(() -> {
            LogUtil.d("重新连接设备以进行OTA");
            // Runs 1500 ms after the disconnect and uses the saved device address. The new link's
            // events come back through btEventCallback into handleConnectionStatus.
            String address = AppLocalData.getInstance().getAddress();
            BluetoothDevice bluetoothDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
            bluetoothHelper.connectBleDevice(bluetoothDevice);
        }, 1500);
    }

    /**
     * 安全的OTA启动方法，防止重复调用
     */
    final void safeStartOTA() {
        // Rejects a start after release, while a start is pending, or while the library already
        // reports an upgrade.
        synchronized (otaLock) {
            if (released || isOtaStarting || isOTA()) {
                LogUtil.d("OTA已在启动或进行中，忽略重复调用");
                return;
            }
            // Set before startOTA is called, so a start that is triggered again during that call
            // is rejected. onStartOTA sets it again, and onStopOTA, onError and onCancelOTA clear
            // it.
            isOtaStarting = true;
        }
        
        try {
            LogUtil.d("启动杰理OTA");
            // Auto-reconnect is disabled before the upgrade starts and is enabled again when the
            // upgrade stops, fails or is cancelled.
            ConnectDelegate.getInstance().disableAutoReconnect();
            startOTA(iUpgradeCallback);
        } catch (Exception e) {
            LogUtil.e("启动OTA异常" + e);
            // Undoes the disableAutoReconnect above and clears the flag, so a later connection
            // event can try again.
            ConnectDelegate.getInstance().enableAutoReconnect();
            synchronized (otaLock) {
                isOtaStarting = false;
            }
            FirewareOtaCallBack.notifyError(-1, "启动OTA异常: " + e.getMessage());
        }
    }

    /**
     * OTA升级过程回调
     */
    IUpgradeCallback iUpgradeCallback = new IUpgradeCallback() {

        @Override
        public void onCancelOTA() {
            // Clears the start flag and re-enables auto-reconnect. No status or error is sent to FirewareOtaCallBack.
            LogUtil.d("onCancelOTA");
            ConnectDelegate.getInstance().enableAutoReconnect();
            synchronized (otaLock) {
                isOtaStarting = false;
            }
        }

        @Override
        public void onError(BaseError baseError) {
            LogUtil.e("OTA错误: " + baseError);
            // Every error path re-enables auto-reconnect and clears the start flag before choosing
            // how to report.
            ConnectDelegate.getInstance().enableAutoReconnect();
            synchronized (otaLock) {
                isOtaStarting = false;
            }
            
            // 认证失败 - 特殊处理
            if (baseError.getCode() == 20481) {
                // isFirst is never reset, so only the first 20481 in this object's lifetime
                // triggers a re-preparation, 500 ms later with the saved device and status. Any
                // later 20481 is reported.
                if (isFirst) {
                    isFirst = false;
                    LogUtil.w("首次认证失败，尝试继续");
                    // 使用保存的原始参数重试准备OTA
                    if (currentPreparingDevice != null) {
                        HandlerUtil.postDelayed(() -> {
                            queryMandatoryUpdateWithRetry(currentPreparingDevice, currentPreparingStatus);
                        }, 500);
                    }
                    return;
                } else {
                    // 简化提示
                    FirewareOtaCallBack.notifyError(baseError.getCode(), "设备认证失败");
                    return;
                }
            }
            
            // 其他错误正常处理 - 确保传递正确的错误码和错误信息
            int errorCode = baseError.getCode();
            // Example: a code of 0 is reported as -1 and any other code passes through unchanged,
            // so a reported error never carries the success value 0.
            if (errorCode == 0) {
                errorCode = -1; // 确保错误码不为0
            }
            String errorMessage = baseError.getMessage();
            if (errorMessage == null) {
                errorMessage = "未知错误";
            }
            
            FirewareOtaCallBack.notifyError(errorCode, errorMessage);
        }

        @Override
        public void onNeedReconnect(String address, boolean isNewReconnectWay) {
            Log.d("onNeedReconnect",address+"  "+isNewReconnectWay);
            byte[] bytes = BluetoothUtil.addressCovertToByteArray(address);
            int anInt = CHexConver.byteToInt(bytes[bytes.length - 1]) + 1;
            
            bytes[bytes.length - 1] = CHexConver.intToByte(anInt);
            String addr = BluetoothUtil.hexDataCovetToAddress(bytes);
            Log.d("newAddr",addr);
            bluetoothHelper.reconnectDevice( address, isNewReconnectWay);
        }

        @Override
        public void onProgress(int type , float progress) {
            // The float progress is truncated, for example 45.9 is reported as 45. Logging happens
            // only above 90.
            FirewareOtaCallBack.notifyProgress((int) progress);
            if (progress>90){
                LogUtil.d("onProgress i"+type+" v "+progress);
            }
        }

        @Override
        public void onStartOTA() {
            LogUtil.d("onStartOTA");
            synchronized (otaLock) {
                isOtaStarting = true;
            }
            // Reports the start as a status; completion is reported separately through notifyStop
            // in onStopOTA.
            FirewareOtaCallBack.notifyStatus(1,1,1);
        }

        @Override
        public void onStopOTA() {
            // Reports the stop first. After 1000 ms auto-reconnect is turned back on, and 3000 ms
            // after that the last device is reconnected.
            FirewareOtaCallBack.notifyStop(0);
            LogUtil.d("onStopOTA");
            synchronized (otaLock) {
                isOtaStarting = false;
            }
            
            // 简单重连
            HandlerUtil.postDelayed(() -> {
                ConnectDelegate.getInstance().enableAutoReconnect();
                HandlerUtil.postDelayed(() -> {
                    HBManager.getInstance().reconnectLast();
                }, RECONNECT_DELAY);
            }, 1000);
        }
    };

    /**
     * Connection events raised by the base library go into handleConnectionStatus with the status
     * unchanged.
     */
    private BtEventCallback bluetoothCallback = new BtEventCallback() {

        @Override
        public void onConnection(BluetoothDevice device, int status) {
            super.onConnection(device, status);
            handleConnectionStatus(device, status);
        }

        @Override
        public void onMandatoryUpgrade(BluetoothDevice device) {
            super.onMandatoryUpgrade(device);
            LogUtil.d("onMandatoryUpgrade " + device);
        }
    };

    private OnBTEventCallback btEventCallback = new OnBTEventCallback() {

        @Override
        public void onBleMtuChange(BluetoothDevice device, int mtu, int status) {
            super.onBleMtuChange(device, mtu, status);
            // MTU changes seen by the helper are passed to the base class together with the
            // helper's current GATT.
            OTAManager.this.onMtuChanged(bluetoothHelper.getConnectedGatt(),mtu,status);
        }

        @Override
        public void onDeviceConnection(BluetoothDevice device, int way, int status) {
            super.onDeviceConnection(device, way, status);
            // The helper's status is converted once and then fed to both the base class and
            // handleConnectionStatus, so both see the same codes.
            int connectionState = changeConnectStatus(status);
            JL_Log.i(TAG, "onDeviceConnection: device : ${printDeviceInfo(device)}, way = $way, status ：$status, change status : $connectionState");
            OTAManager.this.onBtDeviceConnection(device, connectionState);
            handleConnectionStatus(device,connectionState);
        }

        @Override
        public void onReceiveData(BluetoothDevice device, int status, UUID uuid, byte[] data) {
            super.onReceiveData(device, status, uuid, data);
            JL_Log.d(TAG, "onReceiveData: device : ${printDeviceInfo(device)}, way = $way,\n" +
                    "uuid = $uuid, data ：${CHexConver.byte2HexStr(data)}");
            // Raw notification data is handed to the base library, which parses the upgrade
            // protocol.
            onReceiveDeviceData(device, data);
        }
    };

    //适配蓝牙库连接状态码
    public static int changeConnectStatus(int status){
        // Maps 2 to 1 (connected) and 1 to 3, and maps anything else to 0. Example: a helper
        // status of 2 becomes 1 and starts preparation in handleConnectionStatus.
        switch (status){
            case 2:
                status = 1;
                break;
            case 1:
                status = 3;
                break;
            default:
                status = 0;
                break;
        }
        return status;
    }

    @Override
    public void onConnectBreak() {
        // The ConnectCallback events from here down to onConnecting only log; connection handling
        // goes through the Bluetooth callbacks instead.
        LogUtil.d("onConnectBreak");
    }

    @Override
    public void onConnectFailed() {
        LogUtil.d("onConnectFailed");
    }

    @Override
    public void onConnectStart() {
        LogUtil.d("onConnectStart");
    }

    @Override
    public void onConnectSuccess() {
        LogUtil.d("onConnectSuccess");
    }

    @Override
    public void onConnecting() {
        LogUtil.d("onConnecting");
    }

    @Override
    public BluetoothDevice getConnectedBtDevice() {
        // Both device getters return the helper's connected device, which may be null when no link
        // exists.
        return bluetoothHelper.getConnectedDevice();
    }

    @Override
    public BluetoothDevice getConnectedDevice() {
        return bluetoothHelper.getConnectedDevice();
    }

    @Override
    public void onBtDeviceConnection(BluetoothDevice device, int status) {
        super.onBtDeviceConnection(device, status);
        LogUtil.d("onBtDeviceConnection... status：" + status);
    }

    @Override
    public void connectBluetoothDevice(BluetoothDevice device) {
        LogUtil.d("connectBluetoothDevice");
        bluetoothHelper.connectBleDevice(device);

    }

    @Override
    public BluetoothGatt getConnectedBluetoothGatt() {
        LogUtil.d("getConnectedBluetoothGatt");
        return bluetoothHelper.getConnectedGatt();
    }

    @Override
    public void disconnectBluetoothDevice(BluetoothDevice device) {
        LogUtil.d("disconnectBluetoothDevice");

        bluetoothHelper.disconnectDevice(device);
    }

    @Override
    public boolean sendDataToDevice(BluetoothDevice device, byte[] data) {
        LogUtil.d("sendDataToDevice");
        // The helper's write result is passed back, so the base library sees false when a write
        // fails.
        return bluetoothHelper.writeDataToDevice(device, data);
    }

    
    @Override
    public void release() {
        // Set before the base cleanup so any delayed task that fires from now on sees the manager
        // as released.
        released = true;
        super.release();
        // 📱 Clean up
        ListenerRouter.from(ConnectListener.class).setCallBack(null);
        bluetoothHelper.unregisterCallback(btEventCallback);
        
        //  OTAManager状态清理
        synchronized (otaLock) {
            isOtaStarting = false;
        }
        prepareRetryCount = 0;
    }
    
    /**
     * 检查OTA是否正在启动或进行中
     */
    public boolean isOtaInProgress() {
        synchronized (otaLock) {
            // Also covers the gap between safeStartOTA and the library reporting isOTA(), thanks
            // to isOtaStarting.
            return isOtaStarting || isOTA();
        }
    }

    /**
     * 设置蓝牙连接状态
     */
    public void setNotifyBtDeviceConnection(BluetoothDevice mConnectedDevice,int connectState){
        LogUtil.i("杰理设置连接状态");
        // Lets an outside connection layer push a state. The base class is told first, and then
        // the same 0/1/2/3 handling as for callback events is applied.
        onBtDeviceConnection(mConnectedDevice, connectState);
        handleConnectionStatus(mConnectedDevice, connectState);
    }


}
