package com.veldetra.sdk.bluetooth.bt.biz.receiver;

import android.bluetooth.BluetoothDevice;

/**
 * Description:蓝牙的以下信息的回调
 */
public interface IBtReceiverAction {
    /**
     * a2dp连接状态变化回调
     * @param device 蓝牙设备
     * @param oldState 旧状态
     * @param state 状态
     */
    void onBleA2dpConnectionStateChanged(BluetoothDevice device,int oldState,int state);

    /**
     * 远程服务已连接回调
     * @param device 蓝牙设备
     */
    void onBleAclConnected(BluetoothDevice device);
    /**
     * 远程服务已断开回调
     * @param device 蓝牙设备
     */
    void onBleAclDisConnected(BluetoothDevice device);
    /**
     * 绑定状态改变回调
     * @param device 蓝牙设备
     * @param state 状态
     */
    void onBleBondStateChanged(BluetoothDevice device,int state);
    /**
     * 连接状态改变回调
     * @param device 蓝牙设备
     * @param oldState 旧状态
     * @param state 状态
     */
    void onBleConnectionStateChanged(BluetoothDevice device,int oldState,int state);

    /**
     * 搜索服务结束
     */
    void onBleDeviceDiscoveryFinished();
    /**
     * 开启搜索服务
     */
    void onBleDeviceDiscoveryStarted();
    /**
     * 搜索到蓝牙设备
     * @param device 设备
     */
    void onBleDeviceFind(BluetoothDevice device);
    /**
     * 头盔(是否要是配对的音频通道)连接状态变化回调
     * @param device 蓝牙设备
     * @param oldState 旧状态
     * @param state 状态
     */
    void onBleHeadConnectionStateChanged(BluetoothDevice device,int oldState,int state);
    /**
     * 蓝牙配置码发起
     * @param device 传入的设备
     */
    void onBleParingRequest(BluetoothDevice device);

    /**
     * 本地蓝牙开关状态
     * @param on 开还是未开
     */
    void onBluetoothStateChanged(boolean on);
}
