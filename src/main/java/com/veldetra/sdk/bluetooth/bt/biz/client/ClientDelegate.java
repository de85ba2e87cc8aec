/*
 * Drives one Bluetooth Classic peripheral through pairing, headset (HFP) and A2DP connection, and
 * later through teardown, and treats the device as connected only once both profiles are up.
 * connect and disconnect each do one step and return. The bond, headset and A2DP callbacks call
 * them again while the shared ClientStatus says connecting or disconnecting, so each flow moves
 * forward one event at a time. State changes lock on mClientStatus. Java monitors are reentrant,
 * so a callback that calls connect again while holding the lock does not deadlock. Discovery is
 * tracked in the same ClientStatus, and a delayed task cancels a scan after the requested time.
 */
package com.veldetra.sdk.bluetooth.bt.biz.client;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;

import com.veldetra.sdk.bluetooth.connect.PairedDeviceUtils;
import com.veldetra.sdk.util.HandlerUtil;

/**
 * 连接一台外设,hfp和a2dp服务都连接上,才认为设备连接成功
 */
@Deprecated
@SuppressLint("MissingPermission")
final class ClientDelegate extends BaseBtClient implements IClient, IReceiver {
    /**
     * Holds the connection state, the discovery state and the target device, and serves as the
     * lock for most updates; release and the simple getters read or write it without the lock.
     */
    private ClientStatus mClientStatus = new ClientStatus();
    /**
     * Scan timeout posted by startScanBTDevice. It cancels adapter discovery only if this client
     * still marks a scan as running, and it leaves discoveryState for onBleDeviceDiscoveryFinished
     * to reset.
     */
    private Runnable mCancelDiscoveryRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isAndroid12PermissionEnable(mContext, Manifest.permission.BLUETOOTH_SCAN)) return;
            synchronized (mClientStatus) {
                if (mClientStatus.getDiscoveryState() == ClientStatus.DISCOVERING) {
                    logger.d("取消扫描.....");
                    mBluetoothAdapter.cancelDiscovery();
                }
            }
        }
    };

    public ClientDelegate() {
    }

    /**
     * Resumes whichever flow is running when an A2DP link changes. A link coming up calls connect
     * again so it can check both profiles; a lost link calls disconnect again to reach the next
     * step. With no flow running it only logs.
     */
    private void updateA2dpProxy(BluetoothDevice device, boolean enable) {
        if (enable) {
            logger.d("A2dp设备已连接:" + device);
        } else {
            logger.d("A2dp设备断开连接:" + device);
        }
        synchronized (mClientStatus) {
            if (enable) {
                if (mClientStatus.isConnecting()) {
                    //a2dp已连接,继续连接流程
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
     * Works like updateA2dpProxy for the headset profile; during connect, a headset link coming up
     * leads connect on to the A2DP step.
     */
    private void updateHeadSetProxy(BluetoothDevice device, boolean enable) {
        if (enable) {
            logger.d("通话设备已连接:" + device);
        } else {
            logger.d("通话设备断开连接:" + device);
        }
        synchronized (mClientStatus) {
            if (enable) {
                if (mClientStatus.isConnecting()) {
                    //headset已连接,继续连接流程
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
     * Does one step per call, in fixed order: bond, then headset, then A2DP, then mark connected.
     * Trace for an unpaired device: the first call sets CONNECTING and bonds. BOND_BONDED calls
     * connect, which starts the headset. Its STATE_CONNECTED calls connect, which starts A2DP.
     * A2DP's STATE_CONNECTED calls connect, which finds both links up and sets CONNECTED.
     */
    @Override
    public void connect(BluetoothDevice device) {
        synchronized (mClientStatus) {
            if (mClientStatus.getConnectionState() == ClientStatus.STATE_CONNECTED) {
                logger.d("当前已连接...");
                return;
            }
            // Only the first call of a flow stores the device; later calls while CONNECTING keep
            // the stored device even if a different one is passed.
            if (mClientStatus.getConnectionState() != ClientStatus.STATE_CONNECTING) {
                logger.d("开始连接:" + device);
                mClientStatus.setConnectionState(ClientStatus.STATE_CONNECTING);
                mClientStatus.setDevice(device);
            }
            //先确保配对关系存在
            BluetoothDevice pairedDevice = PairedDeviceUtils.getPairedDevice(device.getAddress());
            // The headset is tried before A2DP. Each early return leaves the state at CONNECTING
            // so the matching profile callback can call connect again.
            if (pairedDevice != null) {
                if (!isConnectedHeadset(device)) {
                    logger.d("开始连接hfp服务");
                    connectHeadSet(device);
                    return;
                }
                if (!isConnectedA2dp(device)) {
                    logger.d("开始连接a2dp服务");
                    connectA2dp(device);
                    return;
                }
                //都连上了,才设置状态连接成功
                mClientStatus.setConnectionState(ClientStatus.STATE_CONNECTED);
            } else {
                //配对关系不存在，与对方设备进行配对绑定
                bondDevice(device);
            }
        }
    }

    /**
     * Mirror of connect: one step per call, headset first, then A2DP, then bond removal, with the
     * profile callbacks resuming it while the state is DISCONNECTING. Once neither profile is
     * connected, the same call removes the bond and sets DISCONNECTED. A later BOND_NONE in
     * onBondStateChanged clears the device and resets the state to STATE_NONE.
     */
    @Override
    public void disconnect(BluetoothDevice device) {
        synchronized (mClientStatus) {
            if (mClientStatus.getConnectionState() == ClientStatus.STATE_DISCONNECTED) {
                logger.d("当前已经断开...");
                return;
            }
            if (mClientStatus.getConnectionState() != ClientStatus.STATE_DISCONNECTING) {
                logger.d("开始断开连接:" + device);
                mClientStatus.setConnectionState(ClientStatus.STATE_DISCONNECTING);
                mClientStatus.setDevice(device);
            }
            /**======== 断开流程 ===========**/
            if (isConnectedHeadset(device)) {
                logger.d("开始断开hfp服务");
                disConnectHeadSet(device);
                return;
            } else if (isConnectedA2dp(device)) {
                logger.d("开始断开a2dp服务");
                disConnectA2dp(device);
                return;
            } else {
                //断开完毕才移除配对关系
                removeBondDevice(device);
            }
            logger.d("断开连接流程已完成");
            mClientStatus.setConnectionState(ClientStatus.STATE_DISCONNECTED);
        }
    }

    @Override
    public BluetoothDevice getDevice() {
        return mClientStatus.getDevice();
    }

    /**
     * Binds the device after the base init. If the base check already finds it connected, the
     * state goes straight to CONNECTED; otherwise the current state is kept.
     */
    @Override
    public void init(BluetoothDevice device) {
        super.init();
        mClientStatus.setDevice(device);
        if (isConnected()) {
            mClientStatus.setConnectionState(ClientStatus.STATE_CONNECTED);
        }
    }

    /**
     * Uses the base class check on the stored device instead of reading connectionState.
     */
    @Override
    public boolean isConnected() {
        return super.isConnected(mClientStatus.getDevice());
    }

    @Override
    public boolean isConnecting() {
        return mClientStatus.getConnectionState() == ClientStatus.STATE_CONNECTING;
    }

    @Override
    public boolean isDeviceBonded() {
        return super.isDeviceBonded(mClientStatus.getDevice());
    }

    @Override
    public boolean isDisconnecting() {
        return mClientStatus.getConnectionState() == ClientStatus.STATE_DISCONNECTING;
    }

    /**
     * Passes every A2DP state change to the listener first. Only the final CONNECTED and
     * DISCONNECTED states go into the flow; intermediate states are only passed on.
     */
    @Override
    public void onA2dpConnectedStateChanged(BluetoothDevice device, int prevState, int newState) {
        getCallBack().onA2dpProxyChanged(device, prevState, newState, this);
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            updateA2dpProxy(device, true);
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            updateA2dpProxy(device, false);
        }
    }

    @Override
    public void onA2dpFound(BluetoothA2dp a2DpProxy) {
        super.onA2dpFound(a2DpProxy);
        getCallBack().onA2dpServiceFind(a2DpProxy, this);
    }

    /**
     * Acts only on a scan this client started. The state moves to DISCOVERY_FINISHED and the
     * pending timeout task is dropped, so it cannot fire later and cut a new scan short. Then the
     * listener is told.
     */
    @Override
    public void onBleDeviceDiscoveryFinished() {
        synchronized (mClientStatus) {
            if (mClientStatus.getDiscoveryState() == ClientStatus.DISCOVERING) {
                mClientStatus.setDiscoveryState(ClientStatus.DISCOVERY_FINISHED);
                HandlerUtil.removeRunnable(mCancelDiscoveryRunnable);
                getCallBack().onScanFinished(this);
            }
        }
    }

    /**
     * startScanBTDevice sets DISCOVERING before it calls startDiscovery, so this client's own scan
     * passes this check and gets reported.
     */
    @Override
    public void onBleDeviceDiscoveryStarted() {
        synchronized (mClientStatus) {
            if (mClientStatus.getDiscoveryState() == ClientStatus.DISCOVERING) {
                getCallBack().onScanStart(this);
            }
        }
    }

    /**
     * Found devices are reported only while this client marks a scan as running.
     */
    @Override
    public void onBleDeviceFind(BluetoothDevice device) {
        synchronized (mClientStatus) {
            if (mClientStatus.getDiscoveryState() == ClientStatus.DISCOVERING) {
                logger.d("找到设备:" + device.getAddress());
                getCallBack().onScanDevice(device, this);
            }
        }
    }

    /**
     * Tells the listener first, then updates the flow. BOND_BONDED resumes connect while
     * CONNECTING. BOND_NONE clears the device and resets the state to STATE_NONE whatever flow was
     * running, which ends a disconnect after removeBondDevice. Other bond states are only passed
     * on.
     */
    @Override
    public void onBondStateChanged(BluetoothDevice device, int bondState) {
        getCallBack().onDeviceBondStateChanged(device, bondState, this);
        synchronized (mClientStatus) {
            if (bondState == BluetoothDevice.BOND_BONDED) {
                //配对已完成了，可以进行连接了
                if (mClientStatus.isConnecting())
                    connect(device);
            } else if (bondState == BluetoothDevice.BOND_NONE) {
                //配对关系已断开，就可以继续绑定
                mClientStatus.setDevice(null);
                mClientStatus.setConnectionState(ClientStatus.STATE_NONE);
            }
        }
    }

    /**
     * Same split as onA2dpConnectedStateChanged, for the headset profile.
     */
    @Override
    public void onHeadSetConnectedStateChanged(BluetoothDevice device, int prevState, int newState) {
        getCallBack().onHeadSetProxyChanged(device, prevState, newState, this);
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            updateHeadSetProxy(device, true);
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            updateHeadSetProxy(device, false);
        }
    }

    @Override
    public void onHeadSetFound(BluetoothHeadset headsetProxy) {
        super.onHeadSetFound(headsetProxy);
        getCallBack().onHeadSetServiceFind(headsetProxy, this);
    }

    /**
     * Resets all three ClientStatus fields after the base release, without taking the lock.
     */
    @Override
    public void release() {
        super.release();
        this.mClientStatus.setDevice(null);
        this.mClientStatus.setDiscoveryState(ClientStatus.DISCOVERY_FINISHED);
        this.mClientStatus.setConnectionState(ClientStatus.STATE_NONE);
    }

    @Override
    public void setConnectionListener(ConnectionListener listener) {
        super.setConnectionListener(listener);
    }

    /**
     * Returns without scanning unless both permission checks pass. The DISCOVERING mark blocks a
     * second start while a scan runs. The delay schedules mCancelDiscoveryRunnable as a timeout:
     * with delay 12000, discovery is cancelled after 12 seconds if it has not finished by itself.
     */
    @Override
    public void startScanBTDevice(long delay) {
        if (!isAndroid12PermissionEnable(mContext, Manifest.permission.BLUETOOTH_SCAN)) return;
        if (!isAndroid6PermissionEnable(mContext, Manifest.permission.ACCESS_FINE_LOCATION))
            return;
        synchronized (mClientStatus) {
            if (mClientStatus.getDiscoveryState() != ClientStatus.DISCOVERING) {
                //开始扫描外设
                mClientStatus.setDiscoveryState(ClientStatus.DISCOVERING);
                mBluetoothAdapter.startDiscovery();
                HandlerUtil.postDelayed(mCancelDiscoveryRunnable, delay);
            }
        }
    }

    /**
     * Cancels discovery and the timeout task but leaves discoveryState as DISCOVERING; it becomes
     * DISCOVERY_FINISHED only when onBleDeviceDiscoveryFinished arrives.
     */
    @Override
    public void stopScanBTDevice() {
        if (!isAndroid12PermissionEnable(mContext, Manifest.permission.BLUETOOTH_SCAN)) return;
        synchronized (mClientStatus) {
            if (mClientStatus.getDiscoveryState() == ClientStatus.DISCOVERING) {
                logger.d("取消扫描.....");
                mBluetoothAdapter.cancelDiscovery();
                HandlerUtil.removeRunnable(mCancelDiscoveryRunnable);
            }
        }
    }

    @Override
    public void onBluetoothStateChanged(boolean enable) {

    }

    @Override
    public void onBleAclDisConnected(BluetoothDevice device) {

    }

    @Override
    public int getConnectState() {
        return 0;
    }

    @Override
    public void onBleConnectionStateChanged(BluetoothDevice device, int status, int newState) {

    }

}
