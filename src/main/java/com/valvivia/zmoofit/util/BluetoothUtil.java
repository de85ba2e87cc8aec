package com.valvivia.zmoofit.util;

/**
 * 蓝牙工具类
 */
public class BluetoothUtil {

    /**
     * True when the phone has a Bluetooth adapter and it is switched on.
     */
    public static boolean isBluetoothEnabled() {
        return com.veldetra.sdk.util.BluetoothUtil.isBluetoothOpened();
    }
}
