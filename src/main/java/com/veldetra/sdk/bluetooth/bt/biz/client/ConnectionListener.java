/*
 * Callback contract through which a client reports profile proxy availability, profile and bond
 * state changes, scan progress and failures. Most methods pass the reporting client, so one
 * listener can serve several clients.
 */
package com.veldetra.sdk.bluetooth.bt.biz.client;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;

public interface ConnectionListener {

    void onA2dpServiceFind(BluetoothA2dp bluetoothA2dp, IClient client);

    /**
     * ClientDelegate passes prev and current unchanged from onA2dpConnectedStateChanged,
     * intermediate profile states included.
     */
    void onA2dpProxyChanged(BluetoothDevice device, int prev, int current, IClient client);

    void openA2dpFailed(IClient client);

    void onHeadSetServiceFind(BluetoothHeadset headsetProxy, IClient client);

    /**
     * Receives the headset profile states unchanged, like onA2dpProxyChanged.
     */
    void onHeadSetProxyChanged(BluetoothDevice device, int prev, int current, IClient client);

    void onDeviceBondStateChanged(BluetoothDevice device, int bondState, IClient client);

    void openHeadSetProxyFailed(IClient client);

    void onBleAclDisConnected(BluetoothDevice bluetoothDevice);

    void onScanStart(IClient client);

    void onScanDevice(BluetoothDevice device, IClient client);

    void onScanFinished(IClient client);

    void onPermissionError(String permission);
}
