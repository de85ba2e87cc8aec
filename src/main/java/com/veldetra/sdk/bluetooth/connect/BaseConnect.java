/*
 * Wraps a BleConnectDelegate and turns its connection callbacks into abstract hooks that a
 * subclass implements. The constructor builds the delegate with a callback that maps each
 * connection State to one hook and forwards MTU changes and characteristic change and write
 * events, then calls init. The public connect, disConnect, init, release and isConnectedAndReady
 * methods pass straight to the delegate. The getters read the delegate's address, gatt and write
 * characteristic fields directly, so they return its current values.
 */
package com.veldetra.sdk.bluetooth.connect;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.veldetra.sdk.bluetooth.delegate.BleConnectDelegate;
import com.veldetra.sdk.bluetooth.delegate.BleConnectStatusCallBack;
import com.veldetra.sdk.bluetooth.delegate.Reason;
import com.veldetra.sdk.bluetooth.delegate.State;

/**
 * Description: 父辈连接蓝牙
 */
public abstract class BaseConnect {
    /**
     * Assigned once in the constructor; the anonymous callback reads it back, so the hooks see the
     * same delegate that the public methods act on.
     */
    private BleConnectDelegate mDelegate;

    public BaseConnect() {
        mDelegate = new BleConnectDelegate(new BleConnectStatusCallBack() {
            @Override
            public void onConnectingStateChanged(State state) {
                // Failed, Connecting, Connected and Started each call one hook; any other State
                // value falls through the switch and is ignored.
                switch (state) {
                    case Failed:
                        callOnConnectFailedByGATT();
                        break;
                    case Connecting:
                        callOnConnecting();
                        break;
                    case Connected:
                        // The address is read from the delegate when Connected arrives, so the
                        // hook gets whatever address the delegate holds at that moment.
                        callOnConnectedAndReady(mDelegate.mAddress);
                        break;
                    case Started:
                        callOnConnectStart();
                        break;
                }
            }

            // Stop events and the delegate's startConnect request are received here but do
            // nothing, and subclasses get no hook for them.
            @Override
            public void onConnectStop(Reason reason) {

            }

            @Override
            public void startConnect(String macAddress) {

            }

            @Override
            public void onChangeMtu(int mtuLengh) {
                BaseConnect.this.onChangeMtu(mtuLengh);
            }

            @Override
            public void callOnCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                BaseConnect.this.callOnCharacteristicChanged(gatt, characteristic);
            }

            @Override
            public void callOnCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                BaseConnect.this.callOnCharacteristicWrite(gatt, characteristic, status);
            }
        });
        // Because init is called from the constructor, an overriding init runs before the
        // subclass's own field initializers and constructor body.
        init();
    }

    /**
     * 连接蓝牙
     *
     * @param macAddress 蓝牙地址
     */

    public synchronized void connect(String macAddress) {
        // Both connect and disConnect synchronize on this instance, so on the same object they
        // cannot run at the same time; the getters and the other methods take no lock.
        mDelegate.connect(macAddress);
    }


    /**
     * 关闭连接
     */
    public synchronized void disConnect() {
        mDelegate.disConnect();
    }

    /**
     * 获取当前连接的设备
     *
     * @return 连接的设备
     */
    public String getCurrentDevice() {
        return mDelegate.mAddress;
    }

    /**
     * 获取当前的蓝牙gatt
     *
     * @return 蓝牙gatt
     */
    public BluetoothGatt getGatt() {
        return mDelegate.mBluetoothGatt;
    }

    /**
     * 获取当前用于写入的特征
     *
     * @return 写入特征
     */
    public BluetoothGattCharacteristic getWriteGattCharacteristic() {
        return mDelegate.mWriteGattCharacteristic;
    }


    public void init() {
        mDelegate.init();
    }

    /**
     * 检查连接是否成功且可操作
     *
     * @return 连接是否成功且可操作
     */
    public boolean isConnectedAndReady() {
        return mDelegate.isConnectedAndReady();
    }


    public void release() {
        mDelegate.release();

    }

    /**
     * 蓝牙连接开始回调
     */
    public abstract void callOnConnectStart();

    /**
     * ble连接的回调改变
     *
     * @param gatt           gatt
     * @param characteristic BluetoothGattCharacteristic
     */
    public abstract void callOnCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);

    /**
     * ble 连接 写 GATT回调
     *
     * @param gatt           gatt
     * @param characteristic BluetoothGattCharacteristic
     * @param status         状态
     */
    public abstract void callOnCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status);

    /**
     * Ble连接上callBack
     */
    public abstract void callOnConnectedAndReady(String macAddress);

    /**
     * ble正在连接回调callBack
     */
    public abstract void callOnConnecting();

    /**
     * GATT连接失败回调
     */
    public abstract void callOnConnectFailedByGATT();

    /**
     * 更改MTU
     *
     * @param mtuLengh mtu
     */
    public abstract void onChangeMtu(int mtuLengh);
}
