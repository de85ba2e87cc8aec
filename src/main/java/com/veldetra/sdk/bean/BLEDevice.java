package com.veldetra.sdk.bean;

import android.bluetooth.BluetoothDevice;

/**
 * Device found by the BLE scan.
 */
public class BLEDevice {

    private String address;
    private int rssi;
    private String deviceName;
    private BluetoothDevice device;

    public String getAddress() {
        return address;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getRssi() {
        return rssi;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    @Override
    public String toString() {
        return "BLEDevice{" +
                "address='" + address + '\'' +
                ", rssi=" + rssi +
                ", deviceName='" + deviceName + '\'' +
                ", device=" + device +
                '}';
    }
}
