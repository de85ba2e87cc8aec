/*
 * Drives one BLE GATT connection from a main-thread connect call through GATT connect, service
 * discovery, notification enabling and an MTU request up to the Connected state, and reports each
 * step through a BleConnectStatusCallBack. GattCallback receives the system callbacks and advances
 * the flow. Three timeout tasks posted through TimeoutTask end a stalled step with Failed. Every
 * state change goes through pushState, which on Failed closes and drops the gatt so that a new
 * connect can start. release blocks new connections until init is called.
 */
package com.veldetra.sdk.bluetooth.delegate;

import android.annotation.SuppressLint;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;

import com.veldetra.sdk.bluetooth.connect.UUIDConfig;
import com.veldetra.sdk.config.BLEProtocolUtil;
import com.veldetra.sdk.util.BluetoothUtil;
import com.veldetra.sdk.util.HandlerUtil;
import com.veldetra.sdk.util.LogUtil;
import com.veldetra.sdk.util.TimeUtil;

import java.util.UUID;

/**
 * @description: ble 连接任务
 */
@SuppressLint("MissingPermission")
public class BleConnectDelegate {
    private static final LogUtil.Logger logger = new LogUtil.Logger(BleConnectDelegate.class);
    public BluetoothDevice mBluetoothDevice;
    /**
     * Set from the discovered service once notifications were enabled; it is not cleared when the
     * state falls to Failed.
     */
    public BluetoothGattCharacteristic mWriteGattCharacteristic;
    /**
     * Non-null from connectGatt until pushState(Failed) closes it.
     */
    public BluetoothGatt mBluetoothGatt;
    public String mAddress;   // 连接的蓝牙地址
    /**
     * Shared by onDescriptorWrite and onMtuChanged, so whichever of the two arrives second pushes
     * Connected; reset on Failed.
     */
    private boolean isLargeMtu = false;
    public State mState;
    /**
     * Set by release and cleared by init; while it is set, connect returns without trying and a
     * late GATT connection is torn down.
     */
    private boolean isBreakConnectState = false;

    private BleConnectStatusCallBack mConnectStatusCallBack; // 连接的回调

    /**
     * Armed for 10 s by connect and cancelled by any onConnectionStateChange.
     */
    private TimeoutTask.ThreadTask mNoResponseTask;           // 无响应 超时
    /**
     * Armed for 10 s once discoverServices is accepted; cancelled by a discovery result or a later
     * state change.
     */
    private TimeoutTask.ThreadTask mDiscoveryServiceTask;     // 查询服务 超时
    /**
     * Armed for 5 s by disConnect from Connected.
     */
    private TimeoutTask.ThreadTask mDisconnectTimeOutTask;    // 断开连接超时
    private GattCallback mGattCallback;

    public BleConnectDelegate(BleConnectStatusCallBack callBack) {
        mConnectStatusCallBack = callBack;
        // Failed has value 0, so a fresh delegate passes the isLarge check in connect.
        mState = State.Failed;
        mNoResponseTask = new ConnectNoRespondThreadTask();
        mDiscoveryServiceTask = new DiscoveryServicesThreadTask();
        mDisconnectTimeOutTask = new DisConnectServiceThreadTask();
        mGattCallback = new GattCallback();
    }

    /**
     * 更新连接状态
     */
    private synchronized void pushState(State state) {
        // write to log
        BLEProtocolUtil.getInstance().writeBlueFile(TimeUtil.formatTime() + " ble连接状态" + state.getRemark());
        logger.d("回调状态:" + state.getRemark());
        mState = state;
        // Failed is the teardown point for every path: it clears the MTU flag, refreshes the
        // device cache and closes the gatt, so the next connect opens a new one.
        if (State.Failed == state) {
            isLargeMtu = false;
            if (mBluetoothGatt != null) {
                BleConnectUtils.refreshDeviceCache(mBluetoothGatt);
                mBluetoothGatt.close();
                mBluetoothGatt = null;
                logger.d("清除gatt数据");
            }
        }
        // Called on every push, so listeners can see Failed more than once.
        mConnectStatusCallBack.onConnectingStateChanged(state);
    }




    /**
     * 读取Mtu值
     */
    private void readMtuInfo(BluetoothGatt bluetoothGatt) {
        // The MTU request is posted 50 ms later rather than made inside the descriptor-write
        // callback; its boolean result is not checked, so Connected then depends on onMtuChanged
        // arriving.
        HandlerUtil.postDelayed(() -> {
            try {
                BleConnectUtils.requestMtu(bluetoothGatt, 512);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 50L);
    }

    /**
     * Needs the main thread, a valid address, the adapter on and connect permission; a failing
     * check is reported through onConnectStop and nothing else changes.
     */
    public synchronized void connect(String address) {
        logger.i("[BaseConnect] 准备连接的蓝牙地址 = " + address);
        Reason reasonId = BleConnectUtils.checkAddressCanConnect(address);
        if (reasonId != null) {
            if (reasonId == Reason.RUN_ON_THREAD) {
                logger.e("[BaseConnect] 拒绝连接：必须在主线程");
            } else if (reasonId == Reason.ADDRESS_NOT_LEGAL) {
                logger.e("[BaseConnect] 拒绝连接：非法的蓝牙地址");
            } else if (reasonId==Reason.BLE_CONNECT_PERMISSION_DENIED) {
                logger.e("[BaseConnect]" + reasonId.getRemark());
            }
            // BLE_NOT_ENABLE has no log branch above but is still reported here.
            mConnectStatusCallBack.onConnectStop(reasonId);
            return;
        }

        // 如果已在连接中或已连接，本次连接终止回调产生错误
        if (mState.isLarge(State.Failed)) {
            logger.e("当前连接状态:" + mState.getRemark());
            // Started (1), Connecting (2) and Connected (3) are all larger than Failed (0), so
            // only Failed lets a new connect through.
            mConnectStatusCallBack.onConnectStop(Reason.Connecting);
            return;
        }

        // 已释放且未重新调用初始化时不连接
        if (isBreakConnectState) {
            logger.d("未调用初始化方法!");
            return;
        }

        // Stored before connectGatt so that onConnectionStateChange can reject callbacks from
        // other devices.
        mAddress = address;
        logger.i("[BaseConnect] 开始连接 = " + mAddress);
        mConnectStatusCallBack.startConnect(mAddress);
        pushState(State.Started);

        mBluetoothDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mAddress);
        if (mBluetoothDevice == null) {
            mConnectStatusCallBack.onConnectStop(Reason.BLE_DEVICE_NOT_FOUND);
            return;
        }
        // Ten-second guard: if no onConnectionStateChange arrives, ConnectNoRespondThreadTask
        // stops with BLE_CONNECT_NO_RESPONSE and pushes Failed.
        TimeoutTask.postDelayRunnable(10 * 1000, mNoResponseTask);
        Application application = BLEProtocolUtil.getInstance().getApplication();
        // autoConnect false makes a direct attempt, and TRANSPORT_LE forces the LE transport for
        // dual-mode devices.
        mBluetoothGatt = mBluetoothDevice.connectGatt(application, false, mGattCallback, BluetoothDevice.TRANSPORT_LE);
        pushState(State.Connecting);
    }


    /**
     * 断开蓝牙连接
     */
    public synchronized void disConnect() {
        // Without a gatt there is nothing to close, so the state just drops to Failed.
        if (mBluetoothGatt == null) {
            pushState(State.Failed);
            return;
        }
        // Only a full connection waits for the stack's disconnect callback; earlier states are
        // torn down at once.
        if (mState == State.Connected) {
            mBluetoothGatt.disconnect();
            // With the adapter off, Failed is pushed now instead of waiting for a callback.
            if (!BluetoothUtil.isBluetoothOpened()) {
                pushState(State.Failed);
                return;
            }
            // If onConnectionStateChange has not cancelled it within 5 s,
            // DisConnectServiceThreadTask forces Failed.
            TimeoutTask.postDelayRunnable(5000, mDisconnectTimeOutTask);
        } else {
            // Cancels the pending timers so they cannot push another Failed later;
            // pushState(Failed) then closes the gatt.
            TimeoutTask.removeDelayRunnable(mNoResponseTask);
            TimeoutTask.removeDelayRunnable(mDiscoveryServiceTask);
            pushState(State.Failed);
        }
    }


    /**
     * Receives Android's GATT callbacks: data events go straight to the status callback, while
     * connection, discovery, descriptor and MTU events advance the connect flow.
     */
    public final class GattCallback extends BluetoothGattCallback {
        private GattCallback() {
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic) {
            mConnectStatusCallBack.callOnCharacteristicChanged(bluetoothGatt, bluetoothGattCharacteristic);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic, int status) {
            mConnectStatusCallBack.callOnCharacteristicWrite(bluetoothGatt, bluetoothGattCharacteristic, status);
        }


        @Override
        public void onConnectionStateChange(BluetoothGatt bluetoothGatt, int status, int newState) {
            logger.d("[BaseConnect:onConnectionStateChange()], status = " + status +
                    ",newState = " + newState + " gatt =" + bluetoothGatt + " address:" +
                    bluetoothGatt.getDevice().getAddress());
            // Any state callback, even one from another device, ends the no-response and
            // disconnect waits.
            TimeoutTask.removeDelayRunnable(mNoResponseTask);
            TimeoutTask.removeDelayRunnable(mDisconnectTimeOutTask);
            String address = bluetoothGatt.getDevice().getAddress();
            // A callback for another address comes from an older gatt; if that gatt connected, it
            // is disconnected, refreshed and closed without touching mState.
            if (!mAddress.equals(address)) {
                logger.d("当前连接的设备地址: " + bluetoothGatt.getDevice().getAddress() + " 主动链接的设备地址:" + mAddress);
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    bluetoothGatt.disconnect();
                    BleConnectUtils.refreshDeviceCache(bluetoothGatt);
                    bluetoothGatt.close();
                }
                return;
            }
            TimeoutTask.removeDelayRunnable(mDiscoveryServiceTask);
            // A non-success status or any state other than connected, including the disconnect
            // that follows disConnect, ends in Failed.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                pushState(State.Failed);
                return;
            }
            if (newState != BluetoothProfile.STATE_CONNECTED) {
                pushState(State.Failed);
                return;
            }
            if (isBreakConnectState) {   // 中断后 直接蓝牙连接上了
                logger.d("断连过程中 ble重新连接上了");
                // Adopting the gatt lets pushState(Failed) close it when the field had already
                // been cleared.
                if (mBluetoothGatt == null) {
                    mBluetoothGatt = bluetoothGatt;
                }
                pushState(State.Failed);
            } else {
                logger.d("[BaseConnect:onConnectionStateChange()] 开始寻找服务");
                boolean discoverServices = bluetoothGatt.discoverServices();
                // A refused discoverServices is retried once after 50 ms; a second refusal fails
                // the connection.
                if (!discoverServices) {
                    HandlerUtil.postDelayed(() -> {
                        boolean discoverServices1 = bluetoothGatt.discoverServices();
                        if (!discoverServices1) {
                            pushState(State.Failed);
                        } else {
                            TimeoutTask.postDelayRunnable(10 * 1000, mDiscoveryServiceTask);
                        }
                    }, 50);
                } else {
                    // The 10 s discovery guard starts only once discovery was accepted.
                    TimeoutTask.postDelayRunnable(10 * 1000, mDiscoveryServiceTask);
                }

            }

        }


        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // Descriptor reads play no part in the connect flow.
            super.onDescriptorRead(gatt, descriptor, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            logger.i("[BaseConnect:onDescriptorWrite()] 连接流程已完成，开始通讯 gatt =" + gatt);
            // The write must succeed on the client characteristic configuration descriptor;
            // anything else stops with BLE_ENABLE_DESCRIPTOR_FAILED.
            if (status != BluetoothGatt.GATT_SUCCESS
                    || !UUIDConfig.UUID_CLIENT_CHARACTERISTIC_CONFIG.equals(descriptor.getUuid())) {
                mConnectStatusCallBack.onConnectStop(Reason.BLE_ENABLE_DESCRIPTOR_FAILED);
                pushState(State.Failed);
                logger.i("[BaseConnect:onDescriptorWrite()] 连接流程已完成，开始通讯 Reason.BLE_ENABLE_DESCRIPTOR_FAILED");
                return;
            }
            byte[] value = descriptor.getValue();
            // A first byte of 1 is the notifications-enabled bit of that descriptor; any other
            // value, such as 2 for indications only, counts as failure.
            if (value[0] != 1 ) {
                mConnectStatusCallBack.onConnectStop(Reason.BLE_ENABLE_DESCRIPTOR_FAILED);
                logger.i("[BaseConnect:onDescriptorWrite()] 连接流程已完成，开始通讯 Reason.BLE_ENABLE_DESCRIPTOR_FAILED");
                pushState(State.Failed);
                return;
            }
            UUID uuid = descriptor.getCharacteristic().getUuid();
            // Only the Nordic notify or Realtek read characteristic advances the flow; descriptor
            // writes on other characteristics change nothing.
            if (uuid != null
                    && (uuid.equals(UUIDConfig.UUID_NOTIFY_NORDIC) || uuid.equals(UUIDConfig.UUID_READ_REALTEK))) {
                // Example: the descriptor write sees false, sets the flag and requests the MTU,
                // then onMtuChanged sees true and pushes Connected. If onMtuChanged came first, it
                // set the flag and the else branch here pushes Connected.
                if (!isLargeMtu) {
                    isLargeMtu = true;
                    logger.i("[BaseConnect:onDescriptorWrite()] isLargeMtu");
                    readMtuInfo(gatt);
                } else {
                    pushState(State.Connected);
                }
            }
        }


        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
            logger.d("当前支持的MTU = " + mtu + ",发送数据MTU = " + (mtu - 3) + ",status = " + status + ",gatt =" + gatt);
            // The 3-byte ATT header is subtracted, so a granted 512 is reported as 509 payload
            // bytes; a failed request reports nothing but still advances the flow below.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                mConnectStatusCallBack.onChangeMtu(mtu - 3);
            }
            if (isLargeMtu) {
                pushState(State.Connected);
            } else {
                isLargeMtu = true;
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt bluetoothGatt, int status) {
            logger.d("[BaseConnect:servicesDiscovered()] " + ",status = " + status + " gatt =" + bluetoothGatt);
            // The discovery guard ends with any discovery result.
            TimeoutTask.removeDelayRunnable(mDiscoveryServiceTask);
            if (bluetoothGatt == null || status != BluetoothGatt.GATT_SUCCESS) {
                mConnectStatusCallBack.onConnectStop(Reason.BLE_DISCOVERY_SERVICE_FAILED);
                pushState(State.Failed);
                return;
            }
            // enableService picks the write characteristic and starts the notify descriptor write,
            // whose result arrives in onDescriptorWrite.
            mWriteGattCharacteristic = BleConnectUtils.enableService(bluetoothGatt);
            // Null means no known service was found or notifications could not be enabled.
            if (mWriteGattCharacteristic == null) {
                mConnectStatusCallBack.onConnectStop(Reason.BLE_ENABLE_DESCRIPTOR_FAILED);
                pushState(State.Failed);
            }
        }
    }


    /**
     * Fires 10 s after connect when the stack never answered; super.run removes its tag from the
     * TimeoutTask map before the stop is reported.
     */
    public final class ConnectNoRespondThreadTask extends TimeoutTask.ThreadTask {
        public ConnectNoRespondThreadTask() {
            super("ConnectNoRespondThreadTask");
        }

        @Override
        public void run() {
            super.run();
            mConnectStatusCallBack.onConnectStop(Reason.BLE_CONNECT_NO_RESPONSE);
            pushState(State.Failed);
        }
    }


    /**
     * Fires when discovery gives no result within 10 s and stops with
     * BLE_DISCOVERY_SERVICE_FAILED.
     */
    public final class DiscoveryServicesThreadTask extends TimeoutTask.ThreadTask {
        public DiscoveryServicesThreadTask() {
            super("DiscoveryServicesThreadTask");
        }

        @Override
        public void run() {
            super.run();
            mConnectStatusCallBack.onConnectStop(Reason.BLE_DISCOVERY_SERVICE_FAILED);
            pushState(State.Failed);
        }
    }


    /**
     * Fires 5 s after disConnect if no state callback arrived; it reports
     * BLE_DISCOVERY_SERVICE_FAILED and forces Failed.
     */
    public final class DisConnectServiceThreadTask extends TimeoutTask.ThreadTask {
        public DisConnectServiceThreadTask() {
            super("DisConnectServiceThreadTask");
        }

        @Override
        public void run() {
            super.run();
            mConnectStatusCallBack.onConnectStop(Reason.BLE_DISCOVERY_SERVICE_FAILED);
            pushState(State.Failed);
        }
    }


    /**
     * Clears the released flag so connect works again; it does not touch the current connection.
     */
    public void init() {
        isBreakConnectState = false;
    }


    /**
     * 当前状态是否是连接成功，并且mBluetoothGatt对象不为null
     */
    public boolean isConnectedAndReady() {
        return mState == State.Connected && mBluetoothGatt != null;
    }


    /**
     * 标记为已释放，之后需调用 init 才能再次连接
     */
    public void release() {
        // Only sets the flag: an open gatt stays open until disConnect or a callback pushes
        // Failed, and a connection that completes afterwards is closed in onConnectionStateChange.
        isBreakConnectState = true;
    }


}
