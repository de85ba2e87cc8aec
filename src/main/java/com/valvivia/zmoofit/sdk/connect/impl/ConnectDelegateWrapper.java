/*
 * Drives the watch connection once the BLE link reports the device's function list. It decides
 * whether a key-based pairing round is needed, whether device data must be cleared before binding,
 * and then binds, pushes phone-side settings and starts a classic Bluetooth (BT) link through
 * BtClient. The target BT address is either connectorInfo.getName() or, for IRK-capable devices,
 * the MAC address the device reports, held in irkAddress. Control runs through singleton callbacks
 * registered in the constructor: function list or pair status or ECDHE event, then connectDevice,
 * bindDevice, then BT status, scan and connect. The callbacks share state through irkAddress,
 * pendingDevice, btEnabled, bondedDevices and functionList.
 */
package com.valvivia.zmoofit.sdk.connect.impl;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.text.TextUtils;

import com.veldetra.sdk.bean.FunctionList;
import com.veldetra.sdk.bean.MultiDeviceController;
import com.veldetra.sdk.bean.constans.BleRequestPairStatusEnum;
import com.veldetra.sdk.bean.constans.DeviceControllerEnum;
import com.veldetra.sdk.bean.constans.LanguageEnum;
import com.veldetra.sdk.bean.constans.MultiQueryEnum;
import com.veldetra.sdk.bluetooth.bt.biz.client.BtClient;
import com.veldetra.sdk.bluetooth.bt.biz.client.ConnectionListener;
import com.veldetra.sdk.bluetooth.bt.biz.client.IClient;
import com.veldetra.sdk.bluetooth.connect.PairedDeviceUtils;
import com.veldetra.sdk.callback.biz.BtStatusCallBack;
import com.veldetra.sdk.callback.impl.listener.BtStatusListener;
import com.veldetra.sdk.callback.manager.ListenerRouter;
import com.veldetra.sdk.config.BLEProtocolUtil;
import com.veldetra.sdk.data.sp.SDKLocalData;
import com.veldetra.sdk.manager.impl.BLEManager;
import com.veldetra.sdk.util.RandomCharProcessor;
import com.valvivia.zmoofit.bean.AddressBook;
import com.valvivia.zmoofit.bean.SmartMsgOff;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.moudle.scan.activity.FindDeviceActivity;
import com.valvivia.zmoofit.monitor.LogMonitor;
import com.valvivia.zmoofit.network.bean.Weather;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.callback.BindDeviceCallBack;
import com.valvivia.zmoofit.sdk.callback.BleResponsePairStatusCallBack;
import com.valvivia.zmoofit.sdk.callback.CallBackManager;
import com.valvivia.zmoofit.sdk.callback.ClearAllDataCallBack;
import com.valvivia.zmoofit.sdk.callback.GetFunctionListCallBack;
import com.valvivia.zmoofit.sdk.callback.GetMacAddressCallBack;
import com.valvivia.zmoofit.sdk.connect.ConnectManager;
import com.valvivia.zmoofit.sdk.connect.biz.IConnectDelegateWrapper;
import com.valvivia.zmoofit.sdk.connect.biz.IConnectorInfo;
import com.valvivia.zmoofit.sdk.manager.ANTFunctionManager;
import com.valvivia.zmoofit.util.ActivityManager;
import com.valvivia.zmoofit.util.BluetoothUtil;
import com.valvivia.zmoofit.util.BuildVersionUtil;
import com.valvivia.zmoofit.util.CommonUtil;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.permission.AppPermissionsManager;
import com.valvivia.zmoofit.util.permission.BasePermissions;
import com.valvivia.zmoofit.util.test.TestLogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConnectDelegateWrapper implements IConnectDelegateWrapper {

    public final LogUtil.Logger logger = LogUtil.Logger.forClass(ConnectDelegateWrapper.class);
    /**
     * Source of the BLE connection state, and getName() is what this class uses as the default
     * target address.
     */
    public IConnectorInfo connectorInfo;
    /**
     * Set by onScanDevice when the target is found; onScanFinished later connects to it once the
     * scan has stopped.
     */
    public BluetoothDevice pendingDevice;
    /**
     * Last value seen by either BT status callback; onScanFinished only rescans or connects while
     * this is true.
     */
    public boolean btEnabled = false;
    /**
     * Makes connectDevice call stopUpgrade only on its first run for this instance.
     */
    public boolean firstConnect =  true;
    /**
     * Registered in the constructor; it is handed the function list just before clearAllData, so
     * the settings sync waits for the bind result that follows the clear.
     */
    public MyBindDeviceCallBack bindDeviceCallBack;
    /**
     * Filled by macAddressCallBack, returned by getTargetAddress when the stored function list
     * supports IRK, and reset to null by bindDevice for non-IRK lists.
     */
    public String irkAddress;
    /**
     * Only set by registerFunctionList on the app-matching path, and read later by onMessageEvent
     * when the ECDHE event arrives.
     */
    public FunctionList functionList;


    /**
     * Registers every listener with the SDK singletons, so one instance should exist per
     * connection manager. btStatusCallBack is the default BT status handler until bindDevice swaps
     * in irkBtStatusCallBack for IRK devices.
     */
    public ConnectDelegateWrapper(IConnectorInfo connectInfo) {
        this.connectorInfo = connectInfo;
        bindDeviceCallBack = new MyBindDeviceCallBack();
        BtClient.getInstance().setConnectionListener(connectionListener);
        ListenerRouter.from(BtStatusListener.class).setCallBack(btStatusCallBack);
        CallBackManager.getInstance().addGetFunctionListCallBack(getFunctionListCallBack);
        CallBackManager.getInstance().addGetMacAddressCallBack(macAddressCallBack);
        CallBackManager.getInstance().addBleResponsePairStatusCallBack(pairStatusCallBack);
        // Both outcomes of clearAllData lead to bindDevice on the ANT manager, so a failed clear
        // does not stop binding; the bind result then reaches bindDeviceCallBack.
        CallBackManager.getInstance().addClearAllDataCallBack(new ClearAllDataCallBack.ICallBack() {
            @Override
            public void onFailed() {
               ANTFunctionManager.getInstance().bindDevice();
            }

            @Override
            public void onSuccess() {
                ANTFunctionManager.getInstance().bindDevice();
            }
        });
        CallBackManager.getInstance().addBindDeviceCallBack(bindDeviceCallBack);
    }


    /**
     * Entry point once the device reports its capabilities. It takes one of three paths:
     * app-matching devices wait for an ECDHE key exchange, devices with a bind input key must
     * present the locally stored key, and all other devices go straight to binding and syncing.
     */
    public GetFunctionListCallBack.ICallBack getFunctionListCallBack = new GetFunctionListCallBack.ICallBack() {
        @Override
        public void onFunctionList(FunctionList list) {

            String address = connectorInfo.getName();
            if (connectorInfo == null) {
                LogUtil.error("mGetFunctionListCallBack-mConnectorInfo null");
            } else {
                LogUtil.error("mGetFunctionListCallBack-mConnectorInfo:" + connectorInfo);
            }
            if (TextUtils.isEmpty(address)) {
                LogUtil.error("mGetFunctionListCallBack-address isEmpty");
                return;
            }
            LogUtil.error("mGetFunctionListCallBack-address:" + address);
            LogUtil.debug("mGetFunctionListCallBack-"+"zywl_dev_name" + "...");
            LogUtil.debug("mGetFunctionListCallBack-"+"isAppMatching..." + list.isAppMatching());
            LogUtil.debug("mGetFunctionListCallBack-"+"isSupportAes..." + list.isSupportAes());
            LogUtil.debug("mGetFunctionListCallBack-"+"!BuildVersionUtil.isRelease()..." + (!BuildVersionUtil.isRelease()));
            // Non-release builds set the match name here; release builds set it later in
            // updateDeviceInfoWhenGetFunction.
            if (list.isAppMatching() && !BuildVersionUtil.isRelease()) {
                logger.debug("zywl_dev_name");
                BLEManager.getInstance().setAppMatchDeviceName("zywl_dev_name");
            }
            // For app matching, only the ECDHE key is queried and the list is parked;
            // connectDevice runs later from onMessageEvent once "SET_ECDHE_CONFIG_INFO" is posted.
            if (list.isAppMatching()) {
                List<MultiQueryEnum> enums = Arrays.asList(MultiQueryEnum.ECDHE_KEY);
                BLEManager.getInstance().queryMultiQueryParams(enums);
                registerFunctionList(list);
                return;
            }

            final String bleBindKey = AppLocalData.getInstance().getBleBindKey();
            if (list.isSupportBleBindInputKey()) {
                // Counts as bound only when a local key exists and equals the key the device
                // saved; an empty local key therefore always starts pairing.
                boolean isBind = !TextUtils.isEmpty(bleBindKey) && bleBindKey.equals(list.getBleBindSaveInputKey());
                if (!isBind) {
                    logger.debug("校验不通过,走绑定配对流程");
                    logger.debug("本地key,", bleBindKey, " list.getBleBindSaveInputKey() ", list.getBleBindSaveInputKey());
                    // The new random key is stored locally before it is sent, so the next function
                    // list can be compared against it; the device's answer arrives in
                    // pairStatusCallBack.
                    final String pairInfo = RandomCharProcessor.generateRandomString();
                    AppLocalData.getInstance().setBleBindKey(pairInfo);
                    BLEManager.getInstance().setBleRequestPairInfo(pairInfo);
                    BLEManager.getInstance().setBleRequestPairStatus(BleRequestPairStatusEnum.PAIR_START);
                    return;
                } else {
                    // A matching key tells the device pairing is complete and then falls through
                    // to the common bind path below.
                    BLEManager.getInstance().setBleRequestPairStatus(BleRequestPairStatusEnum.PAIR_COMPLETE);
                }
            }
            logger.debug("校验通过,不走绑定配对流程");
            if (list.isSupportIRK()) {
                // IRK devices clear the scan callback's IRK key here.
                HBManager.MyScanCallBack.getInstance().setIrkKey(null);
            }

            // Test builds skip the clear-data branch and sync at once.
            if (BuildVersionUtil.isInTest()) {
                updateDeviceInfoWhenGetFunction(list);
                connectDevice(list, address);
            } else {
                // 需要清除数据且尚未绑定时，先清除数据，绑定完成后再同步设备信息
                if (list.isClearDataWhenBind() && !isAlreadyBound()) {
                    bindDeviceCallBack.setFunctionList(list);
                    ANTFunctionManager.getInstance().clearAllData();
                    connectDevice(list, address);
                } else {
                    updateDeviceInfoWhenGetFunction(list);
                    connectDevice(list, address);
                }
            }
        }
    };

    /**
     * Answer to PAIR_START. When pairing is allowed and an address is known, it runs the same bind
     * flow as the function list path, reading the list from DataManager. Otherwise it drops the
     * BLE link and empties the stored key, so the next connection starts a new pairing round.
     */
    public BleResponsePairStatusCallBack.ICallBack pairStatusCallBack = new BleResponsePairStatusCallBack.ICallBack() {
        @Override
        public void onPairStatus(boolean canPair) {
            String address = getTargetAddress();
            if (!TextUtils.isEmpty(address) && canPair) {
                FunctionList list = DataManager.getFunctionList();
                if (BuildVersionUtil.isInTest()) {
                    updateDeviceInfoWhenGetFunction(list);
                    connectDevice(list, address);
                } else {
                    // 需要清除数据且尚未绑定时，先清除数据，绑定完成后再同步设备信息
                    if (list.isClearDataWhenBind() && !isAlreadyBound()) {
                        bindDeviceCallBack.setFunctionList(list);
                        ANTFunctionManager.getInstance().clearAllData();
                        connectDevice(list, address);
                    } else {
                        updateDeviceInfoWhenGetFunction(list);
                        connectDevice(list, address);
                    }
                }
            } else {
                BLEManager.getInstance().disconnectDevice();
                AppLocalData.getInstance().setBleBindKey("");
            }
        }
    };

    /**
     * Response to getMacAddress, which bindDevice issues for IRK devices. The address becomes
     * irkAddress, so getTargetAddress now returns it. For BT-capable lists BtClient is initialised
     * with that device, and an unpaired device triggers a status query that lands in
     * irkBtStatusCallBack.
     */
    public GetMacAddressCallBack.ICallBack macAddressCallBack = new GetMacAddressCallBack.ICallBack() {
        @Override
        public void onAddress(String address) {
            // Without a stored function list the address is ignored and irkAddress keeps its old
            // value.
            FunctionList list = DataManager.getFunctionList();
            if (list == null) {
                return;
            }
            irkAddress = address;
            if (list.isSupportBt()) {
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                BluetoothDevice device = adapter.getRemoteDevice(address);
                logger.debug("registerGetFunctionListCallBack：开始连接");
                TestLogUtil.writeTestLog("registerGetFunctionListCallBack：开始连接");
                BtClient.getInstance().init(device);
                if (PairedDeviceUtils.getPairedDevice(address) == null) {
                    ANTFunctionManager.getInstance().getBluetoothStatus();
                }
            }
        }
    };

    /**
     * Default BT status handler. It first cancels any queued reconnectTask so only one retry is
     * pending. With BT on it clears bondedDevices so the target can match again and starts a 20 s
     * scan (20 * 1000 ms) if the target is unpaired. With BT off and an unpaired target, it
     * queries status again after 8 s.
     */
    public BtStatusCallBack btStatusCallBack = new BtStatusCallBack() {
        @Override
        public void onStatusChanged(boolean isEnabled) {
            CommonUtil.removeCallback(reconnectTask);
            logger.debug("获取BT蓝牙设备状态:" + isEnabled);
            TestLogUtil.writeTestLog("获取BT蓝牙设备状态:" + isEnabled);

            String address = getTargetAddress();
            btEnabled = isEnabled;
            if (isEnabled) {
                bondedDevices.clear();
                if (!TextUtils.isEmpty(address) && PairedDeviceUtils.getPairedDevice(address) == null) {
                    BtClient.getInstance().startScanBTDevice(20 * 1000);
                }
            } else {
                if (!TextUtils.isEmpty(address) && PairedDeviceUtils.getPairedDevice(address) == null) {
                    CommonUtil.postDelayed(reconnectTask, 8000);
                }
            }
        }
    };

    /**
     * Same logic as btStatusCallBack, installed by bindDevice for IRK devices; getTargetAddress
     * here yields irkAddress, logged before use.
     */
    public BtStatusCallBack irkBtStatusCallBack = new BtStatusCallBack() {
        @Override
        public void onStatusChanged(boolean isEnabled) {
            CommonUtil.removeCallback(reconnectTask);
            logger.debug("获取BT蓝牙设备状态:" + isEnabled);
            TestLogUtil.writeTestLog("获取BT蓝牙设备状态:" + isEnabled);
            String address = getTargetAddress();
            logger.debug("需要连接的IRKMac地址,", address);

            btEnabled = isEnabled;
            if (isEnabled) {
                bondedDevices.clear();
                if (!TextUtils.isEmpty(address) && PairedDeviceUtils.getPairedDevice(address) == null) {
                    BtClient.getInstance().startScanBTDevice(20 * 1000);
                }
            } else {
                if (!TextUtils.isEmpty(address) && PairedDeviceUtils.getPairedDevice(address) == null) {
                    CommonUtil.postDelayed(reconnectTask, 8 * 1000);
                }
            }
        }
    };

    /**
     * Re-requests BT status, whose answer re-enters whichever status callback is installed; one
     * final instance is kept so removeCallback can cancel the pending post.
     */
    public final Runnable reconnectTask = () -> ANTFunctionManager.getInstance().getBluetoothStatus();

    /**
     * Pushes phone-side state to the watch after binding: device settings, dial size (only when
     * none is cached), business card query, message reminders, real-time reporting, address book,
     * weather, clocks and step target.
     */
    public final void updateDeviceInfoWhenGetFunction(FunctionList list) {
        LogUtil.debug("updateDeviceInfoWhenGetFunction-"+"zywl_dev_name" + "...");
        LogUtil.debug("updateDeviceInfoWhenGetFunction-"+"list.isAppMatch()..." + list.isAppMatching());
        LogUtil.debug("updateDeviceInfoWhenGetFunction-"+"list.isSupportAes()..." + list.isSupportAes());
        LogUtil.debug("updateDeviceInfoWhenGetFunction-"+"BuildVersionUtil.isRelease()..." + BuildVersionUtil.isRelease());
        // Release builds set the match name here, complementing the non-release branch in
        // getFunctionListCallBack.
        if (list.isAppMatching() && BuildVersionUtil.isRelease()) {
            BLEManager.getInstance().setAppMatchDeviceName("zywl_dev_name");
        }
        syncDeviceSettings();
        if (TextUtils.isEmpty(SDKLocalData.getInstance().getCustomDailSizeInfo())) {
            ANTFunctionManager.getInstance().queryCommand25();
            LogMonitor.writeLog("重新连接上设备,同步表盘大小信息");
        }
        if (list.isSupportBusinessCard()) {
            List<MultiQueryEnum> enumList = new ArrayList<>();
            enumList.add(MultiQueryEnum.BUSINESS_CARD);
            BLEManager.getInstance().queryMultiQueryParams(enumList);
        }
        // Turns all message reminders on only when the stored settings mark phone messages off and
        // both the contacts and phone permission groups are granted; otherwise phone reminders are
        // switched off.
        if (DataManager.getSmartMsgOff().isPhoneOff() && hasPhonePermissions()) {
            ANTFunctionManager.getInstance().setMessageAllOn();
        } else {
            ANTFunctionManager.getInstance().setPhoneMessageRemindOn(false);
        }

        ANTFunctionManager.getInstance().setRealReportData(true);
        List<AddressBook> addressBooks = DataManager.getAddressBookBackup();
        // Only the first backed-up address book entry is sent.
        if (addressBooks.size() > 0) {
            HBManager.getInstance().setAddressBook(addressBooks.get(0));
        }

        Weather weather = DataManager.getWeather();
        if (weather != null) {
            LogMonitor.writeLog("重新连接上设备,开始同步天气");
            HBManager.getInstance().syncWeather(weather);
        }
        syncClockSettings(list);
        // Step target comes from the stored target config.
        int target = DataManager.getTargetConfig().getStep();
        ANTFunctionManager.getInstance().setStepTarget(target);
    }

    /**
     * Logs the reconnect and issues a single query; the rest of the sync is driven by other paths.
     */
    public void syncSettingsAfterReconnect() {
        LogMonitor.writeLog("重新连接上设备,开始同步设置信息");
        ANTFunctionManager.getInstance().queryCommand6();
    }

    /**
     * Reads the function list from DataManager rather than taking one as a parameter, and empties
     * bondedDevices so the next scan is not filtered by stale bonding entries.
     */
    public void syncDeviceSettings() {
        bondedDevices.clear();
        FunctionList list = DataManager.getFunctionList();
        if (list.isSupportBt()) {
            BLEManager.getInstance().setUUID(SDKLocalData.getInstance().getUUID());
        }
        BLEManager.getInstance().setPhoneType();
        ANTFunctionManager.getInstance().setDeviceTime();
        List<LanguageEnum> enumList = list.getLanguageEnumList();
        if (enumList != null && !enumList.isEmpty()) {
            ANTFunctionManager.getInstance().queryCommand17();
        }
        if (list.isSupportTimeZoneExpand()) {
            // The raw offset leaves out daylight saving; e.g. UTC+8 gives 28,800,000 ms, and
            // 28,800,000 / 1000 / 60 = 480 minutes, while UTC-3:30 gives -210.
            int total = TimeZone.getDefault().getRawOffset();
            long minutes = total / 1000 / 60;
            BLEManager.getInstance().setTimeZoneExpand((int) minutes);
        }
        ANTFunctionManager.getInstance().queryCommand8();
        ANTFunctionManager.getInstance().queryCommand24();
        ANTFunctionManager.getInstance().queryCommand1();
        ANTFunctionManager.getInstance().queryCommand9();
        ANTFunctionManager.getInstance().queryCommand11();
        ANTFunctionManager.getInstance().queryCommand12();
        ANTFunctionManager.getInstance().queryCommand23();
        if (list.isSupportWorldClock()) {
            ANTFunctionManager.getInstance().getWorldClock();
        }
    }

    /**
     * Addresses that have entered BOND_BONDING; scan callbacks skip those targets to avoid
     * repeated attempts. Cleared when BT turns on and in syncDeviceSettings.
     */
    public final HashMap bondedDevices = new HashMap<>();
    /**
     * BtClient callbacks that turn scan results and profile availability into BT connect attempts
     * for the target address.
     */
    public final ConnectionListener connectionListener = new ConnectionListener() {
        @Override
        public void onScanStart(IClient iClient) {
            logger.debug("扫描开始...");
            TestLogUtil.writeTestLog("扫描开始");
        }

        // Acts only when a target address is known, it is not yet bonding and BT is on. With a
        // pending device, connect states 0 and 4 trigger a new 20 s scan; otherwise a background
        // thread connects. Without one, it rescans when BtClient is not bonded and the state is
        // outside 1 to 3.
        @Override
        public void onScanFinished(IClient iClient) {
            logger.debug("扫描结束..." + iClient.getConnectState());
            TestLogUtil.writeTestLog("扫描结束");

            String address = getTargetAddress();
            if (!TextUtils.isEmpty(address) && !bondedDevices.containsKey(address) && btEnabled) {
                if (pendingDevice != null) {
                    if (iClient.getConnectState() == 4 || iClient.getConnectState() == 0) {
                        BtClient.getInstance().startScanBTDevice(20 * 1000);
                        return;
                    }
                    BluetoothDevice device = pendingDevice;
                    Thread thread = new Thread(() -> {
                        // Polls every 100 ms while the device search screen is on top, so the
                        // connect waits until that screen is left.
                        while (ActivityManager.isTopActivity(FindDeviceActivity.class)) {
                            try {
                                Thread.sleep(100);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        // Connects only if BLE is still up after the wait, pausing 1.5 s and
                        // posting the connect through CommonUtil.
                        if (connectorInfo.isConnected()) {
                            try {
                                Thread.sleep(1500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            CommonUtil.postDelayedDefault(() -> iClient.connect(device));
                        }
                    });
                    thread.start();
                } else {
                    if (!iClient.isDeviceBonded() && (iClient.getConnectState() < 1 || iClient.getConnectState() > 3)) {
                        BtClient.getInstance().startScanBTDevice(20 * 1000);
                    }
                }

            }
        }

        // Matches the target address, ignoring targets already in bondedDevices so one device is
        // not handled twice.
        @Override
        public void onScanDevice(BluetoothDevice device, IClient iClient) {
            logger.debug("扫描到设备:" + device.getAddress());
            String address = getTargetAddress();
            if (device.getAddress().equals(address)
                    && !bondedDevices.containsKey(address)) { //相同设备防重复
                logger.debug("扫描到设备,设备类型:", device.getType(), " info ", device.toString());
                // Accepts dual-mode devices, or any device when IRK is supported; the device is
                // kept as pendingDevice and the scan stops, which leads to onScanFinished.
                if (device.getType() == BluetoothDevice.DEVICE_TYPE_DUAL || isIrkSupported()) {
                    pendingDevice = device;
                    iClient.stopScanBTDevice();
                    logger.debug("找到设备,开始连接");
                    TestLogUtil.writeTestLog("找到设备,开始连接");
                    if (!iClient.isConnecting()) {
                        // Connects directly unless the device search screen is on top; in that
                        // case a background thread connects after 500 ms, and only if BLE is still
                        // connected.
                        if (!ActivityManager.isTopActivity(FindDeviceActivity.class)) {
                            iClient.connect(device);
                        } else {
                            Thread thread = new Thread(() -> {
                                ActivityManager.isTopActivity(FindDeviceActivity.class);
                                if (connectorInfo.isConnected()) {
                                    try {
                                        Thread.sleep(500);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    CommonUtil.postDelayedDefault(() -> iClient.connect(device));
                                }
                            });
                            thread.start();
                        }
                    }
                } else {
                    // A matching device that is not dual-mode on a non-IRK list stops the scan
                    // without connecting.
                    logger.debug("扫描到设备,但是不是双模的:", device.getType(), " info ", device.toString());
                    iClient.stopScanBTDevice();
                }
            }
        }

        @Override
        public void onPermissionError(String s) {
            logger.debug("权限错误:" + s);
            TestLogUtil.writeTestLog("权限错误:" + s);
        }

        @Override
        public void onA2dpProxyChanged(BluetoothDevice device, int oldState, int newState, IClient iClient) {
            logger.debug("a2dp 协议栈 状态改变:oldState " + oldState + " newState " + newState);
            TestLogUtil.writeTestLog("a2dp 协议栈 状态改变:oldState " + oldState + " newState " + newState);
        }

        @Override
        public void openA2dpFailed(IClient iClient) {
        }

        @Override
        public void onA2dpServiceFind(BluetoothA2dp bluetoothA2dp, IClient iClient) {
            logger.debug("a2dp服务已经找到...");
            TestLogUtil.writeTestLog("a2dp服务已经找到...");
        }

        @Override
        public void onHeadSetProxyChanged(BluetoothDevice device, int oldState, int newState, IClient iClient) {
            logger.debug("HeadSe 协议栈 状态改变:oldState " + oldState + " newState " + newState);
            TestLogUtil.writeTestLog("HeadSe 协议栈 状态改变:oldState " + oldState + " newState " + newState);

        }

        @Override
        public void openHeadSetProxyFailed(IClient iClient) {
        }

        // Once the headset profile is available, a connect is attempted only when BLE is up, an
        // address is known and BtClient is neither bonded, connecting nor connected. A paired
        // target is connected at once; an unpaired one goes through the status query and the scan
        // path.
        @Override
        public void onHeadSetServiceFind(BluetoothHeadset headset, IClient iClient) {
            if (headset != null) {
                String address = getTargetAddress();
                boolean connected = connectorInfo.isConnected();
                logger.debug("BT初始化完成,ble是否连接?" + connected + " === address " + address);
                TestLogUtil.writeTestLog("onHeadSetServiceFind：" + connected + " === address " + address);
                TestLogUtil.writeTestLog("BT初始化完成,现在开始连接....");
                TestLogUtil.writeTestLog("BT连接状态:" + iClient.getConnectState());
                if (connected && !TextUtils.isEmpty(address) && !BtClient.getInstance().isDeviceBonded() && !iClient.isConnecting() && !iClient.isConnected()) {
                    if (PairedDeviceUtils.getPairedDevice(address) != null) {
                        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                        BluetoothDevice device = adapter.getRemoteDevice(address);
                        BtClient.getInstance().connect(device);
                    } else {
                        ANTFunctionManager.getInstance().getBluetoothStatus();
                    }
                }
            }
        }

        @Override
        public void onBleAclDisConnected(BluetoothDevice device) {
            logger.debug("BtClient 手动断开ble");
        }

        // Only BOND_BONDING records the address; BOND_NONE and any other state leave bondedDevices
        // unchanged, so an entry stays until the map is cleared.
        @Override
        public void onDeviceBondStateChanged(BluetoothDevice device, int state, IClient iClient) {
            TestLogUtil.writeTestLog("设备配对信息改变:" + device.getAddress() + " 状态:" + state);
            switch (state) {
                case BluetoothDevice.BOND_NONE:
                    break;
                case BluetoothDevice.BOND_BONDING:
                    bondedDevices.put(device.getAddress(), true);
                    break;
            }
        }
    };

    /**
     * Both branches call init(device), so BtClient is re-initialised with the target on every
     * call; it then connects unless already connected. An empty target address returns early.
     */
    public void straightConnectToBt() {
        String address = getTargetAddress();
        LogUtil.debug("straightConnectToBt：address-->" + address);
        if (TextUtils.isEmpty(address)) {
            return;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(address);
        if (BtClient.getInstance().getDevice() == null) {
            LogUtil.debug("straightConnectToBt：getDevice null");
            BtClient.getInstance().init(device);
        } else {
            LogUtil.debug("straightConnectToBt：getDevice-->" + device);
            BtClient.getInstance().init(device);
        }
        if (PairedDeviceUtils.getPairedDevice(address) != null) {
            LogUtil.debug("straightConnectToBt：getPairedDevice...");
        }
        if (!BtClient.getInstance().isConnected()) {
            BtClient.getInstance().connect(device);
        } else {
            LogUtil.debug("straightConnectToBt：isConnected...");
        }
    }


    /**
     * Runs only on the first bind: a temp device name exists and no address is stored yet. It
     * stores connectorInfo.getName() as the address and connectorInfo.getAddress() as the company;
     * once the address is set, isAlreadyBound turns true and later calls skip this.
     */
    public void initLocalBindInfo() {
        String tempDeviceName = AppLocalData.getInstance().getTempDeviceName();
        if (!TextUtils.isEmpty(tempDeviceName) && TextUtils.isEmpty(AppLocalData.getInstance().getAddress())) {
            AppLocalData.getInstance().setDeviceName(tempDeviceName);
            AppLocalData.getInstance().setAddress(connectorInfo.getName());
            AppLocalData.getInstance().setCompany(connectorInfo.getAddress());
            AppLocalData.getInstance().setNewCardEdit("");
        }
    }

    /**
     * Devices with clock editing get a sync; otherwise the device clock list is sent only when the
     * config holds no smart clocks.
     */
    public final void syncClockSettings(FunctionList list) {
        if (list.isSupportClockEdit()) {
            ANTFunctionManager.getInstance().syncSmartClocks();
        }else {
            if (TextUtils.isEmpty(DataManager.getConfigInfo().getSmartClocks())) {
                ANTFunctionManager.getInstance().setSmartClocks(DataManager.getDeviceClockList());
            }
        }
    }

    /**
     * False when no function list is stored yet.
     */
    public final boolean isIrkSupported() {
        FunctionList functionList = DataManager.getFunctionList();
        return functionList != null && functionList.isSupportIRK();
    }

    /**
     * Delivered on the main thread after registerFunctionList subscribed this instance; it only
     * reacts to "SET_ECDHE_CONFIG_INFO" with a parked list. The address here is
     * connectorInfo.getName(), not getTargetAddress.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        if ("SET_ECDHE_CONFIG_INFO".equals(event)) {
            if (functionList != null) {
                String address = connectorInfo.getName();
                if (BuildVersionUtil.isInTest()) {
                    updateDeviceInfoWhenGetFunction(functionList);
                    connectDevice(functionList, address);
                } else {
                    // 需要清除数据且尚未绑定时，先清除数据，绑定完成后再同步设备信息
                    if (functionList.isClearDataWhenBind() && !isAlreadyBound()) {
                        bindDeviceCallBack.setFunctionList(functionList);
                        ANTFunctionManager.getInstance().clearAllData();
                        connectDevice(functionList, address);
                    } else {
                        updateDeviceInfoWhenGetFunction(functionList);
                        connectDevice(functionList, address);
                    }
                }
            }
        }
    }

    /**
     * Binds only while BLE is connected; the firstConnect step below still runs when it is not.
     */
    public final void connectDevice(final FunctionList list, final String address) {
        if (connectorInfo.isConnected()) {
            // For an unpaired target with Bluetooth on, the device is told to clear its classic
            // link info, and binding follows 3 s later if the link is still up.
            if (PairedDeviceUtils.getPairedDevice(address) == null
                    && BluetoothUtil.isBluetoothEnabled()) {
                MultiDeviceController controller = new MultiDeviceController();
                controller.setControllerId(DeviceControllerEnum.CLEAR_BT_LINK_INFO);
                BLEManager.getInstance().controllerDevice(controller);
                // The link is checked again after 3000 ms, so binding is skipped if BLE dropped
                // during the wait.
                CommonUtil.postDelayed(() -> { if (connectorInfo.isConnected()) bindDevice(list, address); }, 3000);
            } else {
                bindDevice(list, address);
            }
        }
        if (firstConnect) {
            BLEManager.getInstance().stopUpgrade();
            firstConnect = false;
        }
    }

    /**
     * The isRegistered guard avoids a second EventBus registration, which the library rejects; the
     * list is parked for onMessageEvent.
     */
    public final void registerFunctionList(final FunctionList list) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        functionList = list;
    }

    /**
     * Holds the list set just before clearAllData. Both onFailure and onSuccess sync, so the
     * settings go to the watch whatever the bind's answer.
     */
    public class MyBindDeviceCallBack implements BindDeviceCallBack.ICallBack {

        /**
         * Shadows the outer functionList and is set only through setFunctionList.
         */
        public FunctionList functionList;


        public void setFunctionList(FunctionList functionList) {
            this.functionList = functionList;
        }

        @Override
        public void onFailure() {
            updateDeviceInfoWhenGetFunction(functionList);
        }

        @Override
        public void onSuccess() {
            updateDeviceInfoWhenGetFunction(functionList);
        }
    }


    /**
     * A first bind (no stored address) sets the device language with -1 and uploads device info
     * after storing local bind info. Every bind then updates the supported message types, marks
     * ConnectManager connected if needed and chooses the IRK or plain BT path. The status callback
     * swap decides which handler receives later BT status answers.
     */
    public final void bindDevice(final FunctionList list, final String address) {

        if (!isAlreadyBound()) {
            logger.debug("初次绑定,开始设置语言");
            ANTFunctionManager.getInstance().setDeviceLanguage(-1);
            initLocalBindInfo();
            HBManager.getInstance().uploadDeviceInfo();
        } else {
            initLocalBindInfo();
        }
        SmartMsgOff smartMsgOff = DataManager.getSmartMsgOff();
        smartMsgOff.updateSupportMessageEnum(list.getMessageEnumList());
        DataManager.saveSmartMsgOff(smartMsgOff);

        // onConnect is called only when ConnectManager is not already connected, so repeated binds
        // do not signal twice.
        if (!ConnectManager.getInstance().isConnected()) {
            ConnectManager.getInstance().onConnect();
        }

        if (list.isSupportIRK()) {
            ListenerRouter.from(BtStatusListener.class).setCallBack(irkBtStatusCallBack);
            logger.debug("IRK BT连接");
            // The BT connect for IRK devices continues in macAddressCallBack once the device
            // reports its MAC address.
            BLEManager.getInstance().getMacAddress();
        } else {
            irkAddress = null;
            ListenerRouter.from(BtStatusListener.class).setCallBack(btStatusCallBack);
            if (list.isSupportBt()) {
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                BluetoothDevice device = adapter.getRemoteDevice(address);
                logger.debug("registerGetFunctionListCallBack：开始连接");
                TestLogUtil.writeTestLog("registerGetFunctionListCallBack：开始连接");
                // BtClient is initialised only once and only when the SDK has an application;
                // otherwise an unpaired target gets a status query after 3 s, which lets
                // btStatusCallBack start a scan.
                if (!BtClient.getInstance().isInitialized() && BLEProtocolUtil.getInstance().getApplication() != null) {
                    BtClient.getInstance().init(device);
                } else {
                    if (PairedDeviceUtils.getPairedDevice(address) == null) {
                        CommonUtil.postDelayed(() -> ANTFunctionManager.getInstance().getBluetoothStatus(), 3000);
                    }
                }
            }
        }
    }

    /**
     * True once a non-empty address is stored; null and empty both count as unbound.
     */
    public boolean isAlreadyBound() {
        return (!TextUtils.isEmpty(AppLocalData.getInstance().getAddress()));
    }

    /**
     * True when the contacts permission group is not granted.
     */
    public final boolean isMissingFirstPermissionGroup() {
        return !AppPermissionsManager.hasPermissionGroup(HBManager.getInstance().getApplication(), BasePermissions.Group.contacts);
    }

    /**
     * True when the phone permission group is not granted.
     */
    public final boolean isMissingSecondPermissionGroup() {
        return !AppPermissionsManager.hasPermissionGroup(HBManager.getInstance().getApplication(), BasePermissions.Group.phone);
    }

    /**
     * Requires both groups, contacts and phone.
     */
    public final boolean hasPhonePermissions() {
        return (!isMissingFirstPermissionGroup() && !isMissingSecondPermissionGroup()) ;
    }

    /**
     * IRK lists return irkAddress, which is null until macAddressCallBack runs; all others use
     * connectorInfo.getName().
     */
    public final String getTargetAddress() {
        FunctionList list = DataManager.getFunctionList();
        if (list != null && list.isSupportIRK()) {
            return irkAddress;
        }
        return connectorInfo.getName();
    }

    /**
     * An empty address returns early; BtClient is initialised only when it holds no device, then
     * told to disconnect the target.
     */
    public void disconnectBtDevice(String address) {
        if (TextUtils.isEmpty(address)) {
            return;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(address);
        if (BtClient.getInstance().getDevice() == null) {
            BtClient.getInstance().init(device);
        }
        BtClient.getInstance().disconnect(device);
    }

    /**
     * Asks for BT status only when a target is known and BtClient is not connected, restarting the
     * status, scan and connect chain.
     */
    public void reconnectIfNeeded() {
        if (!TextUtils.isEmpty(getTargetAddress()) && !BtClient.getInstance().isConnected()) {
            ANTFunctionManager.getInstance().getBluetoothStatus();
        }
    }
}
