/*
 * Entry points for system Bluetooth events delivered to a client: profile, bond, discovery and
 * adapter changes. ClientDelegate uses the profile and bond events to move its connect and
 * disconnect flows forward.
 */
package com.veldetra.sdk.bluetooth.bt.biz.client;

import android.bluetooth.BluetoothDevice;

public interface IReceiver {
    void onA2dpConnectedStateChanged(final BluetoothDevice device,
                                     final int prevState,
                                     final int newState);

    void onBleAclDisConnected(final BluetoothDevice device);

    void onBleDeviceDiscoveryFinished();

    void onBleDeviceDiscoveryStarted();

    void onBleDeviceFind(final BluetoothDevice device);

    void onBluetoothStateChanged(boolean enableBluetooth);

    /**
     * ClientDelegate acts on BluetoothDevice.BOND_BONDED and BOND_NONE; other bondState values are
     * only passed to the listener.
     */
    void onBondStateChanged(final BluetoothDevice device,
                            final int bondState);

    void onHeadSetConnectedStateChanged(final BluetoothDevice device,
                                        final int prevState,
                                        final int newState);
}
