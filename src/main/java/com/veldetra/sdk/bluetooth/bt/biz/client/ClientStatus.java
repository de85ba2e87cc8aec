/*
 * Holds one client's connection phase, discovery phase and target device as plain fields with no
 * locking of its own; ClientDelegate synchronizes on the instance around its updates, and both
 * state setters log each change.
 */
package com.veldetra.sdk.bluetooth.bt.biz.client;

import android.bluetooth.BluetoothDevice;

import com.veldetra.sdk.util.LogUtil;

/**
 * Describe:客户端状态，封装客户端的连接与搜索状态以及当前设备
 */
public class ClientStatus {
    protected final LogUtil.Logger logger = LogUtil.Logger.getLogger(ClientStatus.class);
    /**
     * The connection phases share integer values with the discovery constants below (DISCOVERING
     * equals STATE_CONNECTING), so compare each constant only with its own field.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;
    public static final int STATE_DISCONNECTING = 3;
    public static final int STATE_DISCONNECTED = 4;
    /**
     * Before any scan, discoveryState is 0, which is neither value, so a check for DISCOVERING
     * treats it as not scanning.
     */
    public static final int DISCOVERING = 1; //搜索状态
    public static final int DISCOVERY_FINISHED = 2;//搜索完成
    /**
     * 连接状态 出现在一个周期里面，标识当前正在执行的是什么动作。<br>
     * <dl>
     * <dt>{@link #STATE_NONE}</dt><dd>当前无动作</dd>
     * <dt>{@link #STATE_CONNECTING}</dt><dd>当前正在连接</dd>
     * <dt>{@link #STATE_CONNECTED}</dt><dd>当前已连接</dd>
     * <dt>{@link #STATE_DISCONNECTING}</dt><dd>当前正在断开</dd>
     * <dt>{@link #STATE_DISCONNECTED}</dt><dd>当前已断开</dd>
     * </dl>
     */
    private int connectionState;
    /**
     * 搜索状态 标识此刻是否正在进行
     *
     * @see #DISCOVERING
     * @see #DISCOVERY_FINISHED
     */
    private int discoveryState;

    private BluetoothDevice mDevice;

    public int getConnectionState() {
        return connectionState;
    }

    public BluetoothDevice getDevice() {
        return mDevice;
    }

    public int getDiscoveryState() {
        return discoveryState;
    }

    /**
     * 判断当前设备对象是否可用
     *
     * @param device 待判断的设备
     * @return true 可用
     */
    public boolean isAvailable(BluetoothDevice device) {
        // Matches by address, not by object identity, so two distinct objects with the same
        // address return true; returns false when either device is null.
        return mDevice != null && device != null && mDevice.getAddress().equals(device.getAddress());
    }

    public boolean isConnecting() {
        return connectionState == STATE_CONNECTING;
    }

    public boolean isDisconnecting() {
        return connectionState == STATE_DISCONNECTING;
    }

    public void setConnectionState(int connectionState) {
        logger.d("设置连接状态:", connectionState);
        this.connectionState = connectionState;
    }

    public void setDevice(BluetoothDevice device) {
        this.mDevice = device;
    }

    public void setDiscoveryState(int state) {
        logger.d("setDiscoveryState:", state);
        this.discoveryState = state;
    }
}
