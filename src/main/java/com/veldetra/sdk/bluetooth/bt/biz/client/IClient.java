package com.veldetra.sdk.bluetooth.bt.biz.client;

import android.bluetooth.BluetoothDevice;

/**
 * Connect and disconnect are multi-step, and completion is observed through ConnectionListener
 * callbacks rather than return values.
 */
public interface IClient {

    /**
     * 连接指定的设备
     *
     * @param device 待连接的设备
     */
    void connect(BluetoothDevice device);

    /**
     * 断开指定的设备
     *
     * @param device 待断开的设备
     */
    void disconnect(BluetoothDevice device);

    /**
     * 获取当前客户端连接状态
     *
     * @return 当前连接状态
     */
    int getConnectState();

    /**
     * 获取当前客户端连接设备
     *
     * @return 链接的设备信息对象
     */
    BluetoothDevice getDevice();


    /**
     * 初始化
     */
    void init(BluetoothDevice bluetoothDevice);

    /**
     * 判断当前设备是否已连接
     *
     * @return true 已连接
     */
    boolean isConnected();

    /**
     * This is true only between the start of a connect and both profiles being connected.
     */
    boolean isConnecting();

    boolean isDeviceBonded();

    boolean isDisconnecting();

    boolean isInitialized();


    /**
     * Description: 连接状态改变时触发的回调
     *
     * @param device   连接状态变化的蓝牙设备
     * @param status   状态
     * @param newState 当前的连接状态
     */
    void onBleConnectionStateChanged(final BluetoothDevice device,
                                     final int status,
                                     final int newState);

    /**
     * After release the device is cleared and the state returns to STATE_NONE.
     */
    void release();

    void setConnectionListener(final ConnectionListener listener);

    /**
     * Discovery is cancelled automatically after delayMillis.
     */
    void startScanBTDevice(long delayMillis);

    void stopScanBTDevice();
}
