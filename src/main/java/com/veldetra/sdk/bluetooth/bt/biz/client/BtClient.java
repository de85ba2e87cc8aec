/*
 * Runs a classic Bluetooth connect and disconnect flow for one device at a time on top of
 * BaseBtClient's proxies, and runs timed device discovery. Shared state lives in a ClientStatus
 * object, which is also the lock for every flow step. connect() and disconnect() each take one
 * step (headset profile first, then A2DP, or bonding) and return. The bond and profile state
 * callbacks below call them again while the status is still connecting or disconnecting, so each
 * system event moves the flow forward one step. init(device) must come before use, and release()
 * undoes it.
 */
package com.veldetra.sdk.bluetooth.bt.biz.client;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.text.TextUtils;

import com.veldetra.sdk.bluetooth.bt.biz.receiver.BtReceiver;
import com.veldetra.sdk.bluetooth.connect.PairedDeviceUtils;
import com.veldetra.sdk.config.BLEProtocolUtil;
import com.veldetra.sdk.util.HandlerUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("MissingPermission")
public class BtClient extends BaseBtClient implements IClient, IReceiver {


    /**
     * volatile so that the double-checked locking in getInstance() hands out a fully built client.
     */
    private static volatile BtClient instance = null;
    /**
     * Addresses already reported in the current scan, used to drop repeat discovery results;
     * cleared when a scan starts or finishes.
     */
    private final List<String> mDeviceList = new ArrayList<>();
    private ClientStatus mClientStatus;
    private BtReceiver mBtReceiver;
    /**
     * Posted by startScanBTDevice to end discovery after the requested time, and removed when
     * discovery finishes or is stopped early. It checks the scan permission again because it runs
     * later than the scan start.
     */
    private Runnable mCancelDiscoveryRunnable = new Runnable() {
        @Override
        public void run() {
            logger.d("取消发现蓝牙线程..:");
            if (!isAndroid12PermissionEnable(mContext, Manifest.permission.BLUETOOTH_SCAN)) {
                return;
            }
            synchronized (mClientStatus) {
                if (mBluetoothAdapter.isDiscovering()) {
                    BLEProtocolUtil.getInstance().writeFile("取消扫描.....");
                    mBluetoothAdapter.cancelDiscovery();
                }
            }
        }
    };

    private BtClient() {
        logger.d("初始化ok..");
        mClientStatus = new ClientStatus();
    }

    public static BtClient getInstance() {
        if (instance == null) {
            synchronized (BtClient.class) {
                if (instance == null) {
                    instance = new BtClient();
                }
            }
        }
        return instance;
    }

    /**
     * A2DP events only move a running flow forward. A connect while connecting lets connect() set
     * the connected state or pick the next step, and a disconnect while disconnecting lets
     * disconnect() go on. Outside a flow the state is left alone, unlike the headset path.
     */
    private void updateA2dpProxy(BluetoothDevice device, boolean isConnected) {
        String info = "";
        if (isConnected) {
            info = "A2dp设备已连接:" + device;
        } else {
            info = "A2dp设备断开连接:" + device;
        }
        BLEProtocolUtil.getInstance().writeFile(info);
        synchronized (mClientStatus) {
            if (isConnected) {
                if (mClientStatus.isConnecting()) {
                    connect(device);
                }
            } else {
                if (mClientStatus.isDisconnecting()) {
                    disconnect(device);
                }
            }
        }
    }

    /**
     * Unlike the A2DP path, a headset event outside a flow still updates the state. A headset link
     * made elsewhere therefore marks the client connected, and a headset loss marks it
     * disconnected.
     */
    private void updateHeadSetProxy(BluetoothDevice device, boolean isConnected) {
        String info = "";
        if (isConnected) {
            info = "通话设备已连接:" + device;
        } else {
            info = "通话设备断开连接:" + device;
        }
        BLEProtocolUtil.getInstance().writeFile(info);
        synchronized (mClientStatus) {
            if (isConnected) {
                if (mClientStatus.isConnecting()) {
                    connect(device);
                } else {
                    mClientStatus.setConnectionState(BluetoothProfile.STATE_CONNECTED);
                }
            } else {
                if (mClientStatus.isDisconnecting()) {
                    disconnect(device);
                } else {
                    mClientStatus.setConnectionState(ClientStatus.STATE_DISCONNECTED);
                }
            }
        }
    }

    /**
     * Takes one step per call under the status lock, which is reentrant, so the nested calls from
     * the update methods and onBondStateChanged do not block. Trace for a paired device with
     * nothing connected: the first call starts the headset connection. The headset-connected event
     * re-enters and starts A2DP. The A2DP-connected event re-enters and sets STATE_CONNECTED. An
     * unpaired device is bonded instead, and the BOND_BONDED event re-enters.
     */
    @Override
    public void connect(BluetoothDevice device) {
        synchronized (mClientStatus) {
            if (mClientStatus.getConnectionState() == BluetoothProfile.STATE_CONNECTED) {
                BLEProtocolUtil.getInstance().writeFile("当前已连接...");
                return;
            }
            try {
                // 代理未就绪时先申请，并稍作等待
                if (mBluetoothHeadset == null) {
                    // The proxy comes back later through the service listener, so the field can
                    // still be null after the wait. Any exception from the request or the sleep is
                    // ignored and the step goes on, still holding the lock.
                    mBluetoothAdapter.getProfileProxy(mContext, mProfileServiceListener, BluetoothProfile.HEADSET);
                    Thread.sleep(50);
                }

                if (mBluetoothA2dp == null) {
                    mBluetoothAdapter.getProfileProxy(mContext, mProfileServiceListener, BluetoothProfile.A2DP);
                    Thread.sleep(50);
                }
            } catch (Exception e) {

            }

            // Only the first call of a flow logs, sets STATE_CONNECTING and stores the device;
            // re-entries from events keep the stored device.
            if (mClientStatus.getConnectionState() != BluetoothProfile.STATE_CONNECTING) {
                BLEProtocolUtil.getInstance().writeFile("开始连接:" + device);
                mClientStatus.setConnectionState(BluetoothProfile.STATE_CONNECTING);
                mClientStatus.setDevice(device);
            }
            if (mBluetoothAdapter.isDiscovering()) {
                logger.d("连接 取消扫描..");
                mBluetoothAdapter.cancelDiscovery();
            }
            if (PairedDeviceUtils.getPairedDevice(device.getAddress()) != null) {
                if (!isConnectedHeadset(device)) {
                    BLEProtocolUtil.getInstance().writeFile("开始连接hfp服务");
                    connectHeadSet(device);
                } else if (!isConnectedA2dp(device)) {
                    BLEProtocolUtil.getInstance().writeFile("开始连接a2dp服务");
                    connectA2dp(device);
                } else {
                    mClientStatus.setConnectionState(BluetoothProfile.STATE_CONNECTED);
                }
                return;
            } else {
                // Bonding path: the flow carries on in onBondStateChanged once bonding reports
                // BOND_BONDED.
                mClientStatus.setDiscoveryState(ClientStatus.DISCOVERY_FINISHED);
                //蓝牙绑定
                bondDevice(device);
                return;
            }

        }
    }

    /**
     * Mirror of connect. Each call drops the headset profile first, then A2DP. Once neither is
     * connected it removes the bond, marks the client disconnected, and closes and nulls both
     * proxies, so the next connect or disconnect requests fresh ones. Profile-disconnected events
     * re-enter while the state is disconnecting.
     */
    @Override
    public void disconnect(BluetoothDevice device) {
        synchronized (mClientStatus) {
            try {
                // 代理未就绪时先申请，并稍作等待
                if (mBluetoothHeadset == null) {
                    mBluetoothAdapter.getProfileProxy(mContext, mProfileServiceListener, BluetoothProfile.HEADSET);
                    Thread.sleep(50);
                }

                if (mBluetoothA2dp == null) {
                    mBluetoothAdapter.getProfileProxy(mContext, mProfileServiceListener, BluetoothProfile.A2DP);
                    Thread.sleep(50);
                }
            } catch (Exception e) {

            }

            if (mClientStatus.getConnectionState() != BluetoothProfile.STATE_DISCONNECTING) {
                BLEProtocolUtil.getInstance().writeFile("开始断开连接:" + device);
                mClientStatus.setConnectionState(BluetoothProfile.STATE_DISCONNECTING);
                mClientStatus.setDevice(device);
            }
            if (mBluetoothAdapter.isDiscovering()) {
                logger.d("断开连接 取消扫描..");
                mBluetoothAdapter.cancelDiscovery();
            }
            if (isConnectedHeadset(device)) {
                BLEProtocolUtil.getInstance().writeFile("开始断开hfp服务");
                disConnectHeadSet(device);
            } else if (isConnectedA2dp(device)) {
                BLEProtocolUtil.getInstance().writeFile("开始断开a2dp服务");
                disConnectA2dp(device);
            } else {
                removeBondDevice(device);
                BLEProtocolUtil.getInstance().writeFile("断开连接流程已完成");
                mClientStatus.setConnectionState(ClientStatus.STATE_DISCONNECTED);

                //释放profile
                mBluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, mBluetoothHeadset);
                mBluetoothAdapter.closeProfileProxy(BluetoothProfile.A2DP, mBluetoothA2dp);
                mBluetoothHeadset = null;
                mBluetoothA2dp = null;
            }

        }
    }

    @Override
    public int getConnectState() {
        return mClientStatus.getConnectionState();
    }

    @Override
    public BluetoothDevice getDevice() {
        return mClientStatus.getDevice();
    }

    @Override
    public boolean isConnected() {
        return isConnected(mClientStatus.getDevice());
    }

    @Override
    public boolean isConnecting() {
        return mClientStatus.isConnecting();
    }

    @Override
    public boolean isDeviceBonded() {
        return isDeviceBonded(mClientStatus.getDevice());
    }

    /**
     * Overrides the base check, so every isDeviceValid call, including the one inside
     * isDeviceBonded, goes through ClientStatus.isAvailable. The event callbacks below return
     * early when it is false.
     */
    @Override
    public boolean isDeviceValid(BluetoothDevice device) {
        return mClientStatus.isAvailable(device);
    }

    @Override
    public boolean isDisconnecting() {
        return mClientStatus.isDisconnecting();
    }

    /**
     * Every new state reaches the listener, but only connected and disconnected states reach the
     * flow.
     */
    @Override
    public void onA2dpConnectedStateChanged(BluetoothDevice device, int status, int newState) {
        if (!isDeviceValid(device)) {
            return;
        }
        getCallBack().onA2dpProxyChanged(device, status, newState, this);
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            updateA2dpProxy(device, true);
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            updateA2dpProxy(device, false);
        }
    }

    @Override
    public void onA2dpFound(BluetoothA2dp a2dp) {
        super.onA2dpFound(a2dp);
        getCallBack().onA2dpServiceFind(a2dp, this);
    }

    @Override
    public void onBleAclDisConnected(BluetoothDevice device) {
        if (!isDeviceValid(device)) {
            return;
        }
        getCallBack().onBleAclDisConnected(device);
    }

    /**
     * Goes on only when the discovery state equals BluetoothProfile.STATE_CONNECTING or a
     * connection flow is running. In the first case it clears the seen addresses, marks discovery
     * finished, drops the pending timeout and reports onScanFinished; in the second it does
     * nothing more.
     */
    @Override
    public void onBleDeviceDiscoveryFinished() {
        synchronized (mClientStatus) {
            logger.d("扫描完成 开始校验是否需要设置状态");
            logger.d(mClientStatus.getDiscoveryState() != BluetoothProfile.STATE_CONNECTING);
            logger.d(mClientStatus.isConnecting());
            if (mClientStatus.getDiscoveryState() != BluetoothProfile.STATE_CONNECTING
                    && !mClientStatus.isConnecting()) {
                logger.d("扫描完成 不否需要设置状态");
                return;
            }
            if (mClientStatus.getDiscoveryState() == BluetoothProfile.STATE_CONNECTING) {
                mDeviceList.clear();
                mClientStatus.setDiscoveryState(ClientStatus.DISCOVERY_FINISHED);
                HandlerUtil.removeRunnable(mCancelDiscoveryRunnable);
                getCallBack().onScanFinished(this);
            }
        }
    }

    @Override
    public void onBleDeviceDiscoveryStarted() {
        synchronized (mClientStatus) {
            if (mClientStatus.getDiscoveryState() != BluetoothProfile.STATE_CONNECTING
                    && !mClientStatus.isConnecting()) {
                return;
            }
            if (mClientStatus.getDiscoveryState() == BluetoothProfile.STATE_CONNECTING) {
                // 去掉重复数据
                mDeviceList.clear();
                getCallBack().onScanStart(this);
            }
        }

    }

    /**
     * Same gate as the other discovery callbacks. A device with an empty address is never
     * recorded, so it is reported each time it is found; every other device is reported once per
     * scan.
     */
    @Override
    public void onBleDeviceFind(BluetoothDevice device) {
        synchronized (mClientStatus) {
            if (mClientStatus.getDiscoveryState() != BluetoothProfile.STATE_CONNECTING
                    && !mClientStatus.isConnecting()) {
                return;
            }
            String address = device.getAddress();
            if (!TextUtils.isEmpty(address)) {
                if (mDeviceList.contains(address)) {
                    return;
                }
                mDeviceList.add(address);
            }
            BLEProtocolUtil.getInstance().writeFile("找到设备:" + device.getAddress() + " 设备类型:" + device.getBluetoothClass().getMajorDeviceClass());
            getCallBack().onScanDevice(device, this);
        }

    }

    @Override
    public void onBluetoothStateChanged(boolean isOn) {

    }

    @Override
    public void onBleConnectionStateChanged(BluetoothDevice device, int status, int newState) {

    }

    /**
     * BOND_BONDED resumes a pending connect. BOND_NONE forces the disconnected state whether or
     * not a flow is running. Other bond states only reach the listener.
     */
    @Override
    public void onBondStateChanged(BluetoothDevice device, int newState) {
        if (!isDeviceValid(device)) {
            return;
        }
        getCallBack().onDeviceBondStateChanged(device, newState, this);
        synchronized (mClientStatus) {
            if (newState == BluetoothDevice.BOND_BONDED) {
                if (mClientStatus.isConnecting()) {
                    connect(device);
                }
            } else if (newState == BluetoothDevice.BOND_NONE) {
                mClientStatus.setConnectionState(BluetoothProfile.STATE_DISCONNECTED);
            }
        }
    }

    @Override
    public void onHeadSetConnectedStateChanged(BluetoothDevice device, int status, int newState) {
        if (!isDeviceValid(device)) {
            return;
        }
        getCallBack().onHeadSetProxyChanged(device, status, newState, this);
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            updateHeadSetProxy(device, true);
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            updateHeadSetProxy(device, false);
        }
    }

    /**
     * Also runs with null when the headset service disconnects. If the stored device is already
     * bonded and connected on both profiles, the state becomes connected without running
     * connect().
     */
    @Override
    public void onHeadSetFound(BluetoothHeadset headset) {
        super.onHeadSetFound(headset);
        if (isConnected()) {
            mClientStatus.setConnectionState(BluetoothProfile.STATE_CONNECTED);
        }
        getCallBack().onHeadSetServiceFind(headset, this);
    }

    /**
     * Must follow init(device), because the receiver registered there is unregistered and
     * dereferenced here. Resets the device, discovery state and connection state so that a later
     * init starts clean.
     */
    @Override
    public void release() {
        super.release();
        mClientStatus.setDevice(null);
        mClientStatus.setDiscoveryState(ClientStatus.DISCOVERY_FINISHED);
        mClientStatus.setConnectionState(BluetoothProfile.STATE_DISCONNECTED);
        mBtReceiver.unregisterReceiver(mContext);
        mBtReceiver = null;
    }

    @Override
    public void setConnectionListener(ConnectionListener connectionListener) {
        super.setConnectionListener(connectionListener);
    }

    /**
     * BLUETOOTH_SCAN is checked only from Android 12 on, and fine location on every version; a
     * denial is reported and nothing starts. If discovery is already running, the call does
     * nothing and no new timeout is posted. Otherwise the cancel runnable is scheduled after time.
     */
    @Override
    public void startScanBTDevice(long time) {
        if (!isAndroid12PermissionEnable(mContext, Manifest.permission.BLUETOOTH_SCAN)) {
            return;
        }
        //经纬度权限判断（android 6.0）
        if (!isAndroid6PermissionEnable(mContext, Manifest.permission.ACCESS_FINE_LOCATION)) {
            return;
        }
        synchronized (mClientStatus) {

            if (!mBluetoothAdapter.isDiscovering()) {
                logger.d("开始搜索设备: 时间:" + time);
                mClientStatus.setDiscoveryState(ClientStatus.DISCOVERING);
                mBluetoothAdapter.startDiscovery();
                HandlerUtil.postDelayed(mCancelDiscoveryRunnable, time);
            }
        }
    }

    @Override
    public void stopScanBTDevice() {
        if (!isAndroid12PermissionEnable(mContext, Manifest.permission.BLUETOOTH_SCAN)) {
            return;
        }
        synchronized (mClientStatus) {
            if (mBluetoothAdapter.isDiscovering()) {
                logger.d("action 取消扫描..");
                BLEProtocolUtil.getInstance().writeFile("取消扫描.....");
                mBluetoothAdapter.cancelDiscovery();
                HandlerUtil.removeRunnable(mCancelDiscoveryRunnable);
            }
        }

    }

    /**
     * Must run before connect or scanning, since the base init sets the adapter and context they
     * use. The receiver is created and registered only while mBtReceiver is null, so a repeated
     * call just replaces the stored device.
     */
    @Override
    public void init(BluetoothDevice device) {
        super.init();
        mClientStatus.setDevice(device);
        if (mBtReceiver == null) {
            mBtReceiver = new BtReceiver();
            mBtReceiver.registerReceiver(mContext);
        }
    }

}
