package com.jieli.jl_bt_ota.interfaces;

import android.bluetooth.BluetoothDevice;

/**
 * Stand-in for JieLi jl_bt_ota's BtEventCallback: connection events of the upgrade manager;
 * subclasses override what they need.
 */
public abstract class BtEventCallback {

    public void onConnection(BluetoothDevice device, int status) {
    }

    public void onMandatoryUpgrade(BluetoothDevice device) {
    }
}
