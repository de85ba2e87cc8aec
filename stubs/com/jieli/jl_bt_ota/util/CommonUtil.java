package com.jieli.jl_bt_ota.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Stand-in for JieLi jl_bt_ota's CommonUtil: the Bluetooth connect permission check.
 */
public final class CommonUtil {

    private CommonUtil() {
    }

    /** BLUETOOTH_CONNECT is a runtime permission from Android 12 (API 31) on; before that it is held. */
    public static boolean checkHasConnectPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return true;
        }
        return context.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED;
    }
}
