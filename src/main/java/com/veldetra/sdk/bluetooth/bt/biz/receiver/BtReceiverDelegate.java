/*
 * Implements the receiver callback interface as a single shared instance that logs Bluetooth
 * events and forwards most of them to the BtClient singleton. ACL-connected and pairing-request
 * events are only logged, and found devices are forwarded without a log line. Each forwarding
 * method passes its arguments through unchanged.
 */
package com.veldetra.sdk.bluetooth.bt.biz.receiver;

import android.bluetooth.BluetoothDevice;

import com.veldetra.sdk.bluetooth.bt.biz.client.BtClient;
import com.veldetra.sdk.util.LogUtil;

public class BtReceiverDelegate implements IBtReceiverAction {
    /**
     * Log entries are tagged with BtClient's class, not with this class.
     */
    private final LogUtil.Logger logger = LogUtil.Logger.getLogger(BtClient.class);

    private BtReceiverDelegate() {
    }

    /**
     * The holder class is initialized by the JVM on the first call, so the single instance is
     * created lazily and only once.
     */
    public static BtReceiverDelegate getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public void onBleA2dpConnectionStateChanged(BluetoothDevice device, int oldState, int state) {
        logger.d("a2dp连接状态改变:" + device + " 状态:" + state + " oldState" + oldState);
        BtClient.getInstance().onA2dpConnectedStateChanged(device, oldState, state);
    }

    @Override
    public void onBleAclConnected(BluetoothDevice device) {
        logger.d("远程服务已连接" + device);
    }

    @Override
    public void onBleAclDisConnected(BluetoothDevice device) {
        logger.d("远程服务断开连接" + device);
        BtClient.getInstance().onBleAclDisConnected(device);
    }

    @Override
    public void onBleBondStateChanged(BluetoothDevice device, int state) {
        logger.d("设备绑定:" + device + " 绑定状态:" + state);
        BtClient.getInstance().onBondStateChanged(device, state);
    }

    @Override
    public void onBleConnectionStateChanged(BluetoothDevice device, int oldState, int state) {
        logger.d("蓝牙连接状态改变:" + device + " 状态:" + state + " oldState" + oldState);
        BtClient.getInstance().onBleConnectionStateChanged(device, oldState, state);
    }

    @Override
    public void onBleDeviceDiscoveryFinished() {
        logger.d("搜索服务结束");
        BtClient.getInstance().onBleDeviceDiscoveryFinished();
    }

    @Override
    public void onBleDeviceDiscoveryStarted() {
        logger.d("搜索服务开启中");
        BtClient.getInstance().onBleDeviceDiscoveryStarted();
    }

    @Override
    public void onBleDeviceFind(BluetoothDevice device) {
        BtClient.getInstance().onBleDeviceFind(device);
    }

    @Override
    public void onBleHeadConnectionStateChanged(BluetoothDevice device, int oldState, int state) {
        logger.d("headset连接状态改变:" + device + " 状态:" + state + " oldState" + oldState);
        BtClient.getInstance().onHeadSetConnectedStateChanged(device, oldState, state);
    }

    @Override
    public void onBleParingRequest(BluetoothDevice device) {
        logger.d("发起pin码请求:" + device);
    }

    @Override
    public void onBluetoothStateChanged(boolean on) {
        // Unlike the other handlers, this one forwards to BtClient before writing its log line.
        BtClient.getInstance().onBluetoothStateChanged(on);
        logger.d("蓝牙状态改变:" + on);
    }

    public static final class SingletonHolder {
        private static final BtReceiverDelegate INSTANCE = new BtReceiverDelegate();

        private SingletonHolder() {
        }
    }
}
