/*
 * Gives the SDK one process-wide entry point for Bluetooth work by forwarding each call to another
 * component. ConnectStateHelper handles connection state, GATT access and writes, ScanManager
 * handles scanning, and SDKLocalData stores the bound address. The single instance is created by
 * the holder class when getInstance() first touches it. Connect and disconnect are handed to
 * HandlerUtil to run on the main thread, while every other call runs on the caller's thread.
 * init() and release() forward straight to the connection helper's own setup and teardown.
 */
package com.veldetra.sdk.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;

import com.veldetra.sdk.bluetooth.connect.ConnectStateHelper;
import com.veldetra.sdk.bluetooth.scan.ScanManager;
import com.veldetra.sdk.data.sp.SDKLocalData;
import com.veldetra.sdk.protocol.base.BaseCmd;
import com.veldetra.sdk.util.HandlerUtil;

import java.util.List;

/**
 * 设备连接相关切换
 *
 */
public class DeviceManager {

    private final String TAG = DeviceManager.class.getSimpleName() + "--->>>";

    /**
     * Private so the holder's instance stays the only one.
     */
    private DeviceManager() {

    }

    /**
     * The JVM initialises this class once, on the first access to INSTANCE, so the manager is
     * built lazily without explicit locking.
     */
    public static final class SingletonHolder {
        private final static DeviceManager INSTANCE = new DeviceManager();

        private SingletonHolder() {
        }
    }

    /**
     * 获取单例
     *
     * @return DeviceManager
     */
    public static DeviceManager getInstance() {
        return SingletonHolder.INSTANCE;
    }


    /**
     * 初始化
     */
    public void init() {
        ConnectStateHelper.getHelper().init();
    }

    public boolean isGattBusy() {
        return ConnectStateHelper.getHelper().isGattBusy();
    }

    /**
     * 释放资源
     */
    public void release() {
        ConnectStateHelper.getHelper().release();
    }


    /**
     * 扫描设备
     * <p>
     * 超时时间使用默认值 -1
     */
    public void startScanDevicesByName() {
        // Passes -1 as the timeout; what that value means for the scan is decided inside
        // ScanManager.
        startScanDevicesByName(-1);
    }

    /**
     * 扫描设备
     *
     * @param timeoutMillis 扫描时间 , 超时自动关闭扫描
     */
    public void startScanDevicesByName(long timeoutMillis) {
        ScanManager.getManager().startScanDevice(timeoutMillis);
    }





    /**
     * 获取当前连接的  mac地址
     *
     * @return 当前连接的  mac地址
     */
    public String getCurrentConnectedMacAddress() {
        return ConnectStateHelper.getHelper().getCurrentConnectedMacAddress();
    }

    /**
     * 停止扫描
     */
    public void stopScanDevices() {
        ScanManager.getManager().stopScanDevice();
    }



    /**
     * Persists the address through SDKLocalData rather than a field of this object, so
     * getBindMacAddress reads it back from there.
     */
    public void setBindMacAddress(String macAdd) {
        SDKLocalData.getInstance().setBindDeviceAddress(macAdd);
    }

    public String getBindMacAddress() {
        return SDKLocalData.getInstance().getBindDeviceAddress();
    }

    /**
     * 直连
     */
    public void straightConnect(String macAddress) {
        // The connect is handed to HandlerUtil to run on the main thread, unlike scanning and
        // writes, which call straight through on the caller's thread.
        HandlerUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ConnectStateHelper.getHelper().toStraightConnect(macAddress);
            }
        });

    }

    /**
     * 主动断开
     */
    public void disConnect() {
        HandlerUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ConnectStateHelper.getHelper().toDisconnect();
            }
        });
    }



    /**
     * 是否已连接蓝牙
     *
     * @return true 表示已连接,false 反之
     */
    public boolean isConnected() {
        // Delegates to isConnectedAndReady rather than a plain link check, so this reports
        // whatever that helper counts as both connected and ready.
        return ConnectStateHelper.getHelper().isConnectedAndReady();
    }

    /**
     * 获取当前连接的 BluetoothGatt
     *
     * @return 当前连接的 BluetoothGatt
     */
    public BluetoothGatt getBluetoothGatt() {
        return ConnectStateHelper.getHelper().getBluetoothGatt();
    }


    /**
     * 写入蓝牙指令
     */
    public void write(BaseCmd bleCmd) {
        // The command is passed straight to the helper on the caller's thread, with no connection
        // or busy check made here; isGattBusy exposes the busy flag separately.
        ConnectStateHelper.getHelper().writeBytes((bleCmd));
    }

    /**
     * @return 获取Service列表
     */
    public List<BluetoothGattService> getGattServices() {
        return ConnectStateHelper.getHelper().getGattServices();
    }

    /**
     * 获取支持最大的byte长度
     *
     * @return 支持最大的byte长度
     */
    public int getSupportMaxByteLen() {
        return ConnectStateHelper.getHelper().getSupportMaxByteLen();
    }
}
