/*
 * Operations a connection implementation offers to ConnectStateHelper: lifecycle, connect and
 * disconnect by address, queued writes of BaseCmd, GATT access, readiness and busy state, current
 * address and maximum payload length.
 */
package com.veldetra.sdk.bluetooth.connect;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;

import com.veldetra.sdk.protocol.base.BaseCmd;

import java.util.List;


interface IConnectOperator {

    public  void init();


    public  void release();

    boolean isGattBusy();

    void writeDataToDevice(BaseCmd data);

    List<BluetoothGattService> getGattServices();

    BluetoothGatt getBluetoothGatt();


    boolean isConnectedToDevice();

    void toConnectDevice(String macAddress);

    void toConnectDevice(String macAddress,boolean isRepairedDevice);

    void toDisconnectDevice();

    String getCurrentConnectedMacAddress();


    int getSupportMaxByteLen();
}
