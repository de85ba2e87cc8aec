/*
 * Holds one process-wide connection facade. It forwards connection events to ConnectPoster
 * listeners through EventPoster and hands operations to an IConnectOperator. The operator is
 * created only on the first toStraightConnect and is kept for later calls. Until then each query
 * returns a fixed default: no services, a null GATT, not ready, GATT busy, an empty address and
 * MIN_MTU.
 */
package com.veldetra.sdk.bluetooth.connect;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;

import com.veldetra.sdk.callback.impl.poster.ConnectPoster;
import com.veldetra.sdk.callback.manager.EventPoster;
import com.veldetra.sdk.protocol.base.BaseCmd;

import java.util.Collections;
import java.util.List;

public class ConnectStateHelper implements IConnectStateHelper {

    private static final String TAG = "连接状态帮助类--->>>";

    public static IConnectStateHelper getHelper() {
        return SingletonHolder.INSTANCE;
    }


    /**
     * Byte length reported by getSupportMaxByteLen before any operator exists.
     */
    static final int MIN_MTU = 20;

    /**
     * The holder class is loaded only on the first getHelper call, so the instance is built
     * lazily, and class initialization guarantees it is built once.
     */
    public static final class SingletonHolder {
        private static final IConnectStateHelper INSTANCE = new ConnectStateHelper();

        private SingletonHolder() {
        }
    }

    private IConnectOperator iConnectOperator;

    private ConnectStateHelper() {

    }

    @Override
    public void onConnected() {
        EventPoster.from(ConnectPoster.class).onConnectSuccess();

    }

    @Override
    public void onConnecting() {
        EventPoster.from(ConnectPoster.class).onConnecting();
    }

    @Override
    public void onConnectStart() {
        EventPoster.from(ConnectPoster.class).onConnectStart();

    }

    @Override
    public void onConnectFailedByGATT() {
        EventPoster.from(ConnectPoster.class).onConnectFailed();
    }


    @Override
    public void init() {
        if (iConnectOperator != null) {
            iConnectOperator.init();
        }
    }

    @Override
    public void release() {

        if (iConnectOperator != null) {
            iConnectOperator.release();
        }
    }

    @Override
    public void toStraightConnect(String macAddress) {

        // Repeated connects reuse the same operator, so it is obtained only once.
        if (iConnectOperator==null){
            iConnectOperator = StraightConnectPresenter.getOperator(this);
        }

        iConnectOperator.toConnectDevice(macAddress);
    }


    @Override
    public void toDisconnect() {
        if (iConnectOperator != null) {
            iConnectOperator.toDisconnectDevice();
        }
    }


    @Override
    public void writeBytes(BaseCmd cmd) {
        if (iConnectOperator != null) {
            iConnectOperator.writeDataToDevice(cmd);
        }
    }

    @Override
    public List<BluetoothGattService> getGattServices() {
        {
            if (iConnectOperator != null) {
                return iConnectOperator.getGattServices();
            }
        }
        return Collections.emptyList();
    }

    @Override
    public BluetoothGatt getBluetoothGatt() {
        if (iConnectOperator != null) {
            return iConnectOperator.getBluetoothGatt();
        }
        return null;
    }

    @Override
    public boolean isConnectedAndReady() {

        if (iConnectOperator == null) {
            return false;
        }

        return iConnectOperator.isConnectedToDevice();
    }

    @Override
    public boolean isGattBusy() {
        if (iConnectOperator != null) {
            return iConnectOperator.isGattBusy();
        }
        // With no operator yet, this reports busy, so a caller waiting for an idle GATT holds off.
        return true;
    }

    @Override
    public String getCurrentConnectedMacAddress() {

        if (iConnectOperator != null) {
            return iConnectOperator.getCurrentConnectedMacAddress();
        }
        return "";
    }

    @Override
    public int getSupportMaxByteLen() {

        if (iConnectOperator != null) {
            return iConnectOperator.getSupportMaxByteLen();
        }

        return MIN_MTU;
    }

    @Override
    public void onPhoneBlueToothSwitchOpen() {

    }

    /**
     * When the phone's Bluetooth is switched off, the link is dropped through the operator.
     * Switching it on does nothing here.
     */
    @Override
    public void onPhoneBlueToothSwitchClosed() {

        if (iConnectOperator == null) {
            return;
        }

        iConnectOperator.toDisconnectDevice();


    }
}
