/*
 * Receives everything BleConnectDelegate reports: the start, stop reasons, each state push, the
 * usable MTU payload, and characteristic events forwarded unchanged from the GATT callback.
 */
package com.veldetra.sdk.bluetooth.delegate;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

public interface BleConnectStatusCallBack {

    void startConnect(String address);

    void onConnectStop(Reason reasonId);

    void onChangeMtu(int mtu);

    void callOnCharacteristicChanged(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic);

    void callOnCharacteristicWrite(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic, int status);


    void onConnectingStateChanged(State state);

}
