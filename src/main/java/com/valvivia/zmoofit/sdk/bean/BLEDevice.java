/*
 * Describes one scanned Bluetooth LE device: its address, signal strength, company and name, plus
 * the platform BluetoothDevice handle. The fields are public and mirrored by plain getters and
 * setters, so both paths see the same values.
 */
package com.valvivia.zmoofit.sdk.bean;

import android.bluetooth.BluetoothDevice;

import java.io.Serializable;

public class BLEDevice implements Serializable {
    /**
     * 地址
     */
    public String address;
    /**
     * 信号强度
     */
    public int rssi;
    /**
     * 公司名称
     */
    public String company;
    /**
     * 设备名称
     */
    public String deviceName;

    /**
     * Platform device handle. It is not part of the serialized state of this Serializable bean.
     */
    public transient BluetoothDevice device;

    public String getAddress() {
        return address;
    }

    public String getCompany() {
        return company;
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

    public void setCompany(String company) {
        this.company = company;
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
        // Prints the device handle instead of the address; after deserialization the transient
        // handle is null, so this shows device=null.
        return "BLEDevice{" +
                "device=" + device +
                ", rssi=" + rssi +
                ", company='" + company + '\'' +
                ", deviceName='" + deviceName + '\'' +
                '}';
    }
}
