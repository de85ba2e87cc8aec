package com.jieli.jl_bt_ota.model;

/**
 * Stand-in for JieLi jl_bt_ota's BluetoothOTAConfigure: the firmware file and link settings of one
 * upgrade.
 */
public class BluetoothOTAConfigure {

    private int priority;
    private boolean useReconnect;
    private boolean useAuthDevice;
    private String firmwareFilePath;
    private int mtu = 20;

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    public void setUseReconnect(boolean useReconnect) {
        this.useReconnect = useReconnect;
    }

    public boolean isUseReconnect() {
        return useReconnect;
    }

    public void setUseAuthDevice(boolean useAuthDevice) {
        this.useAuthDevice = useAuthDevice;
    }

    public boolean isUseAuthDevice() {
        return useAuthDevice;
    }

    public void setFirmwareFilePath(String firmwareFilePath) {
        this.firmwareFilePath = firmwareFilePath;
    }

    public String getFirmwareFilePath() {
        return firmwareFilePath;
    }

    public void setMtu(int mtu) {
        this.mtu = mtu;
    }

    public int getMtu() {
        return mtu;
    }
}
