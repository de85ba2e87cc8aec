/*
 * Turns notifications for one GATT characteristic on or off. It first registers locally with
 * setCharacteristicNotification, then writes the enable or disable value to the characteristic's
 * client configuration descriptor. It returns true only when that descriptor write was started.
 */
package com.veldetra.sdk.bluetooth.connect;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import com.veldetra.sdk.util.LogUtil;

public class BLEGattAttributes {

    public static boolean enablePeerDeviceNotifyMe(BluetoothGatt gatt, BluetoothGattCharacteristic gattCharacteristic, boolean enable) {
        // A null gatt or characteristic is logged and reported as false without touching the
        // connection.
        if (gatt == null || gattCharacteristic == null) {
            LogUtil.e("gatt == null || gattCharacteristic == null");
            return false;
        }
        if ((gattCharacteristic.getProperties() | BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
            StringBuilder log = new StringBuilder().append("enable:").append(enable);
            // The local registration result is only appended to the log; a false result here does
            // not stop the descriptor write.
            log.append(",setCharacteristicNotification:").append(gatt.setCharacteristicNotification(gattCharacteristic, enable));
            LogUtil.i(log.toString());
            BluetoothGattDescriptor clientFolkCharacteristicConfig = gattCharacteristic.getDescriptor(UUIDConfig.UUID_CLIENT_CHARACTERISTIC_CONFIG);
            // Without the configuration descriptor the method falls through to return false, even
            // though local registration may already have changed.
            if (clientFolkCharacteristicConfig != null) {
                clientFolkCharacteristicConfig.setValue(
                        enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                                : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
                boolean writeDescriptor = gatt.writeDescriptor(clientFolkCharacteristicConfig);
                log.append(",writeDescriptor:").append(writeDescriptor);
                LogUtil.i(log.toString());
                return writeDescriptor;
            }

        }

        return false;
    }
}
