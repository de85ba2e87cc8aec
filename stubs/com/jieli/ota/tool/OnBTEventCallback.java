package com.jieli.ota.tool;

import android.bluetooth.BluetoothDevice;

import java.util.UUID;

/**
 * Stand-in for the JieLi OTA demo's OnBTEventCallback (outside code that is not here): Bluetooth
 * events of BluetoothHelper's link; subclasses override what they need.
 */
public abstract class OnBTEventCallback {

    public void onBleMtuChange(BluetoothDevice device, int mtu, int status) {
    }

    public void onDeviceConnection(BluetoothDevice device, int way, int status) {
    }

    public void onReceiveData(BluetoothDevice device, int status, UUID uuid, byte[] data) {
    }
}
