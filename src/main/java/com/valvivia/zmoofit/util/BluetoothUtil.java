package com.valvivia.zmoofit.util;

import android.bluetooth.BluetoothAdapter;

/**
 * 蓝牙工具类
 */
public class BluetoothUtil {

    /**
     * True when the phone has a Bluetooth adapter and it is switched on.
     */
    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }
}
