/*
 * Single shared coordinator that turns connect and disconnect requests into calls on a per-company
 * connector. It receives that connector's connecting, connected and disconnected callbacks and
 * mirrors them into ConnectManager's app-wide state. The address and companyName fields hold the
 * current target: connect and disconnect set them, and forgetDevice clears them. The callbacks
 * ignore events whose connector id differs from that address. Reconnection is driven from
 * Bluetooth on/off and disconnect events through startReconnect, which scans by IRK key, posts a
 * direct connect, or posts reconnectRunnable after a delay; the reconnecting flag records that
 * this runnable is pending so cancelReconnect can remove it.
 */
package com.valvivia.zmoofit.sdk.connect;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.veldetra.sdk.bean.FunctionList;
import com.veldetra.sdk.bluetooth.bt.biz.client.BtClient;
import com.veldetra.sdk.config.BLEProtocolUtil;
import com.valvivia.zmoofit.App;
import com.valvivia.zmoofit.bean.eventbus.DebugMessageEvent;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.monitor.LogMonitor;
import com.valvivia.zmoofit.moudle.device.activity.FirmwareUpdateActivity;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.callback.CallBackManager;
import com.valvivia.zmoofit.sdk.connect.biz.IConnector;
import com.valvivia.zmoofit.sdk.connect.biz.IConnectorCallBack;
import com.valvivia.zmoofit.sdk.connect.biz.IConnectorInfo;
import com.valvivia.zmoofit.sdk.connect.biz.IConnectorManager;
import com.valvivia.zmoofit.sdk.connect.biz.IConnectorStatus;
import com.valvivia.zmoofit.sdk.connect.impl.ConnectDelegateWrapper;
import com.valvivia.zmoofit.sdk.manager.ScanManager;
import com.valvivia.zmoofit.util.ActivityManager;
import com.valvivia.zmoofit.util.BluetoothUtil;
import com.valvivia.zmoofit.util.CommonUtil;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.test.TestLogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 连接代理
 */
public class ConnectDelegate implements IConnectorCallBack,
        IConnectorStatus,
        IConnectorManager,
        IConnectorInfo {

    public final LogUtil.Logger logger = LogUtil.Logger.forClass(ConnectDelegate.class);
    /**
     * Address of the current target device. connect, disconnect and reconnectRunnable return early
     * when it is empty.
     */
    public String address;
    public String companyName;
    public ConnectDelegateWrapper wrapper;
    /**
     * Connectors cached by company name, created on first use by ConnectorFactory, so repeated
     * connect and disconnect calls reuse one instance.
     */
    public final Map<String, IConnector> connectors = new HashMap<>();
    /**
     * True only while reconnectRunnable is posted by the delayed branch of startReconnect.
     * cancelReconnect checks it to decide whether to remove that runnable.
     */
    public boolean reconnecting = false;
    /**
     * Time in milliseconds of the last Bluetooth-off, connected or disconnected event.
     * startReconnect uses its age to choose a direct or a delayed reconnect.
     */
    public long lastDisconnectTime = 0;
    /**
     * Local link flag set only by the callbacks. It is kept apart from ConnectManager's state, and
     * isConnected does not consult that state.
     */
    public boolean connected = false;
    /**
     * When false, startReconnect cancels any pending reconnect and returns, and onDisconnected
     * always forwards the disconnect to ConnectManager.
     */
    public boolean autoReconnect = true;
    public static final ConnectDelegate INSTANCE = new ConnectDelegate();

    public static ConnectDelegate getInstance() {
        return INSTANCE;
    }

    public ConnectDelegate() {
        this.wrapper = new ConnectDelegateWrapper(this);
    }

    @Override
    public String getName() {
        return address;
    }

    /**
     * Returns the company name: ConnectDelegateWrapper.initLocalBindInfo stores it as the company,
     * and takes the address from getName.
     */
    @Override
    public String getAddress() {
        return companyName;
    }

    public void disconnectCurrent() {
        disconnect(address, companyName);
    }

    public void closeWrapper() {
        this.wrapper.straightConnectToBt();
    }

    /**
     * Records the pair as the current target before disconnecting, so later reconnects and
     * callback comparisons use this address. Any company other than "ANT" makes ConnectorFactory
     * throw IllegalArgumentException out of this method.
     */
    public void disconnect(String address, String companyName) {
        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(companyName)
                || !BluetoothUtil.isBluetoothEnabled()) {
            return;
        }

        this.address = address;
        this.companyName = companyName;
        logger.debug("断开连接:" + address + " 公司名称" + companyName);
        IConnector connector = this.connectors.get(companyName);
        if (null == connector) {
            connector = ConnectorFactory.getInstance().createConnector(companyName);
            this.connectors.put(companyName, connector);
        }

        connector.disconnect(address);
    }

    public void disableAutoReconnect() {
        this.autoReconnect = false;
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    public void enableAutoReconnect() {
        this.autoReconnect = true;
    }

    /**
     * Prepares the classic Bluetooth client only when the stored function list supports it, then
     * triggers a settings sync. When the firmware update screen is on top, it syncs settings and
     * marks ConnectManager connected directly.
     */
    public final void connectBondedDevice(String address) {
        FunctionList functionList = DataManager.getFunctionList();
        if (null != functionList && functionList.isSupportBt()) {

            // BtClient is initialised for this address only once and only while the SDK has an
            // application. If the device is already bonded, it is left to reconnect by itself;
            // otherwise the wrapper starts the connection.
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            BluetoothDevice device = adapter.getRemoteDevice(address);
            if (!BtClient.getInstance().isInitialized() && BLEProtocolUtil.getInstance().getApplication() != null) {
                BtClient.getInstance().init(device);
            }
            if (BtClient.getInstance().isDeviceBonded()) {
                logger.debug("已经配对,等待设备自动回连");
            } else {
                logger.debug("缓存：开始连接");
                TestLogUtil.writeTestLog("缓存：开始连接");
                wrapper.reconnectIfNeeded();
            }
        }

        if (ActivityManager.isTopActivity(FirmwareUpdateActivity.class)) {
            wrapper.syncDeviceSettings();
            ConnectManager.getInstance().onConnect();
        } else {
            wrapper.syncSettingsAfterReconnect();
        }
    }

    /**
     * Stamps lastDisconnectTime, so a reconnect started within four seconds afterwards takes the
     * delayed path. It also stops any scan, resets the IRK retry counters and forces
     * ConnectManager into the disconnected state.
     */
    public void onBluetoothOff() {
        DebugMessageEvent.create("蓝牙关闭").post2EventBus();
        this.lastDisconnectTime = System.currentTimeMillis();
        logger.debug("蓝牙关闭 取消重连线程");
        ScanManager.getInstance().stopScan();
        App.networkReady = false;
        App.retryCount = 0;
        cancelReconnect();
        ConnectManager.getInstance().onDisconnect();
    }

    public void onBluetoothOn() {
        DebugMessageEvent.create("蓝牙开启").post2EventBus();
        // Reconnect restarts only for a device the wrapper reports as bound. Cancelling first
        // clears any runnable still pending from before.
        boolean alreadyBound = this.wrapper.isAlreadyBound();
        if (alreadyBound) {
            logger.debug("蓝牙打开 取消重连线程");
            cancelReconnect();
            startReconnect();
        }
    }

    /**
     * Cancels pending reconnects, resets the IRK retry state and stamps lastDisconnectTime for
     * every event, before checking whether the event belongs to the current address.
     */
    public void onConnected(IConnector connector) {
        String id = connector.getId();
        LogMonitor.writeLog("连接上设备:", id, "当前是否是连接状态?", ConnectManager.getInstance().isConnected());

        logger.debug("连接上设备:" + id + " 当前地址" + address);
        DebugMessageEvent.create("连接上设备:" + id + " 公司:" + companyName).post2EventBus();
        logger.debug("连接成功 取消重连线程");
        cancelReconnect();
        App.retryCount = 0;
        App.networkReady = false;
        lastDisconnectTime = System.currentTimeMillis();
        // An event for another id makes that connector disconnect it and stops here, leaving
        // connected unchanged.
        if (id != null && !id.equals(address)) {
            logger.debug("连接成功: 地址不一样 当前地址:" + address + " sdk回调地址" + id);
            connector.disconnect(id);
            return;
        }
        this.connected = true;
        // If ConnectManager already reports connected, the bring-up below is skipped, so repeated
        // connected callbacks do not resync settings.
        if (ConnectManager.getInstance().isConnected()) {
            return;
        }
        // BtClient is initialised either when it has never been initialised or when it still has
        // no device, each time only while the SDK application is set.
        if (!BtClient.getInstance().isInitialized()
                && null != BLEProtocolUtil.getInstance().getApplication()) {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            BluetoothDevice device = adapter.getRemoteDevice(address);
            BtClient.getInstance().init(device);
        }

        if (BtClient.getInstance().getDevice() == null && null != BLEProtocolUtil.getInstance().getApplication()) {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            BluetoothDevice device = adapter.getRemoteDevice(address);
            BtClient.getInstance().init(device);
        }
        connectBondedDevice(address);
    }

    /**
     * Cancels pending reconnects for any id, but only an event for the current address clears
     * connected. ConnectManager is told once; repeated connecting callbacks return early.
     */
    public void onConnecting(IConnector connector) {
        String id = connector.getId();
        LogMonitor.writeLog("设备连接中:", id, "当前是否是连接状态?", ConnectManager.getInstance().isConnecting());

        logger.debug("连接中:" + id + " 当前地址" + address);
        DebugMessageEvent.create("连接中:" + id + " 公司:" + companyName).post2EventBus();
        logger.debug("连接中,取消重连线程");
        cancelReconnect();
        if (id != null && !id.equals(address)) {
            logger.debug("连接中: 地址不一样 当前地址:" + address + " sdk回调地址" + id);
            return;
        }
        this.connected = false;
        if (ConnectManager.getInstance().isConnecting()) {
            logger.debug("已经是连接中 状态了...");
            return;
        }
        ConnectManager.getInstance().onConnecting();
    }

    public void onDisconnected(IConnector connector) {
        String id = connector.getId();
        LogMonitor.writeLog("设备已断开:", id, "当前是否是断开状态?", ConnectManager.getInstance().isDisconnected());
        logger.debug("连接断开:" + id + " 当前地址" + address);
        DebugMessageEvent.create("连接断开:" + id + " 公司:" + companyName).post2EventBus();
        logger.debug("连接断开,取消重连线程");
        cancelReconnect();
        lastDisconnectTime = System.currentTimeMillis();

        // The address check is skipped when no address is set, so after forgetDevice clears it, a
        // disconnect from any connector still clears connected.
        if (!TextUtils.isEmpty(address) && (id != null && !id.equals(address))) {
            logger.debug("连接断开: 地址不一样 当前地址:" + address + " sdk回调地址" + id);
            return;
        }

        this.connected = false;
        logger.debug("回调连接失败: 是否绑定？" + wrapper.isAlreadyBound());
        boolean alreadyBound = wrapper.isAlreadyBound();
        // For a bound device, reconnection is scheduled before the app state is updated.
        if (alreadyBound) {
            logger.debug("连接断开 取消重连线程并发送重连线程");
            cancelReconnect();
            startReconnect();
        }

        // ConnectManager is notified only if it believed it was connected or connecting, or if
        // auto-reconnect is off. An app already in the disconnected or initial state only logs the
        // mismatch.
        if (ConnectManager.getInstance().isConnecting() || ConnectManager.getInstance().isConnected() || !autoReconnect) {
            ConnectManager.getInstance().onDisconnect();
        } else {
            logger.debug("回调状态与app状态不一致,,,");
        }
    }

    /**
     * Removes only reconnectRunnable. The 500 ms direct connect posted by startReconnect is not
     * tracked by reconnecting, so it stays posted.
     */
    public final void cancelReconnect() {
        logger.debug("取消重连: 当前重连状态:" + reconnecting + " 距离上一次断开连接的时间:"
                + (System.currentTimeMillis() - lastDisconnectTime) + " ms");
        if (reconnecting) {
            CommonUtil.removeCallback(reconnectRunnable);
            this.reconnecting = false;
        }
    }

    /**
     * Runs three seconds after the delayed branch of startReconnect and clears reconnecting first,
     * so a later startReconnect can post it again. With IRK support, it scans instead of
     * connecting only when networkReady is false and retryCount already exceeds maxRetries.
     * Otherwise it increments retryCount and connects to the stored address and company.
     */
    public final Runnable reconnectRunnable = () -> {

        logger.debug("重连线程开始重连...");
        reconnecting = false;
        if (TextUtils.isEmpty(address) || !BluetoothUtil.isBluetoothEnabled()) {
            return;
        }

        FunctionList functionList = DataManager.getFunctionList();
        if (functionList != null && functionList.isSupportIRK()
                && BluetoothUtil.isBluetoothEnabled()) {

            if (!App.networkReady && App.retryCount > App.maxRetries) {
                byte[] irkKey = functionList.getIrkKey();
                HBManager.MyScanCallBack.getInstance().setIrkKey(irkKey);
                CallBackManager.getInstance().addScanCallBack(HBManager.MyScanCallBack.getInstance());
                logger.debug("开始扫描...");
                ScanManager.getInstance().startScan();
                return;
            }
            logger.debug("irk回连未超出最大次数", App.retryCount);
            App.retryCount++;
        }

        connect(address, companyName);
    };

    /**
     * Copies the address before clearing the fields, so the disconnect posted 2500 ms later still
     * targets the forgotten device. With no stored address it only cancels the reconnect.
     */
    public void forgetDevice() {
        cancelReconnect();
        if (!TextUtils.isEmpty(this.address)) {
            String address = this.address;
            CommonUtil.postDelayed(() -> wrapper.disconnectBtDevice(address), 2500);
            companyName = "";
            this.address = "";
        }
    }


    public void connect(String address, String companyName) {
        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(companyName)
                || !BluetoothUtil.isBluetoothEnabled()) {
            return;
        }

        // For the same address, it returns while ConnectManager is connected or connecting, so
        // duplicate requests do not restart the link. A different address replaces the target.
        if (address.equals(this.address)
                && (ConnectManager.getInstance().isConnected() ||
                ConnectManager.getInstance().isConnecting())) {
            logger.debug("开始连接: 设备已连接 或者正在连接中:" + address);
            return;
        }

        this.address = address;
        this.companyName = companyName;
        logger.debug("开始连接:" + address + " 公司名称" + this.companyName);
        IConnector connector = this.connectors.get(companyName);
        if (null == connector) {
            connector = ConnectorFactory.getInstance().createConnector(companyName);
            this.connectors.put(companyName, connector);
        }

        connector.connect(address);
    }

    public final void startReconnect() {
        if (!autoReconnect) {
            logger.debug("自动重连开关被关闭");
            cancelReconnect();
            return;
        }

        FunctionList functionList = DataManager.getFunctionList();
        if (functionList != null && functionList.isSupportIRK()
                && BluetoothUtil.isBluetoothEnabled()) {

            // With IRK support, this test scans whenever networkReady is false or retryCount
            // exceeds maxRetries. Only otherwise does it increment retryCount and continue to the
            // direct or delayed path.
            if (!App.networkReady || App.retryCount > App.maxRetries) {
                byte[] irkKey = functionList.getIrkKey();
                logger.debug("startReconnectRunnable：irkKey-->" + irkKey);
                HBManager.MyScanCallBack.getInstance().setIrkKey(irkKey);
                CallBackManager.getInstance().addScanCallBack(HBManager.MyScanCallBack.getInstance());
                logger.debug("startReconnectRunnable：开始扫描...");
                ScanManager.getInstance().startScan();
                return;
            }

            logger.debug("irk回连未超出最大次数", App.retryCount);
            App.retryCount++;
        }

        LogMonitor.writeLog("开始重连: 当前重连状态:" + reconnecting + " 距离上一次断开连接的时间:"
                + (System.currentTimeMillis() - lastDisconnectTime) + " ms");
        logger.debug("开始重连: 当前重连状态:" + reconnecting + " 距离上一次断开连接的时间:"
                + (System.currentTimeMillis() - lastDisconnectTime) + " ms");
        if (reconnecting) {
            return;
        }
        // 距离上一次断开超过4秒则直接连接，否则延迟重连
        if ((System.currentTimeMillis() - lastDisconnectTime) > (4 * 1000)) {
            logger.debug("开始重连,连接方式:直连");
            LogMonitor.writeLog("开始重连,连接方式:直连");
            CommonUtil.postDelayed(() -> connect(address, companyName), 500);
            return;
        }
        if (!BluetoothUtil.isBluetoothEnabled()) {
            logger.debug("开始重连,重连失败,蓝牙未打开");
            return;
        }
        logger.debug("开始重连,连接方式:延迟");
        LogMonitor.writeLog("开始重连,连接方式:延迟");
        CommonUtil.postDelayed(reconnectRunnable, 3 * 1000);
        this.reconnecting = true;
    }

}
