/*
 * Reads the phone model and manufacturer from android.os.Build, trimmed and empty when null, and
 * checks the manufacturer for brand names by case-insensitive substring match.
 */
package com.valvivia.zmoofit.util;

import android.os.Build;
import android.util.Log;

public class DeviceUtils {

    private final static String TAG = "getDeviceModel";

    public static String getDeviceModel() {
        String mode = Build.MODEL;
        // Logs the trimmed model under the tag before returning the same value.
        Log.i(TAG, mode != null ? mode.trim() : "");
        return mode != null ? mode.trim() : "";
    }

    public static String getManufacturer() {
        String modeManufacturer = Build.MANUFACTURER;
        return modeManufacturer != null ? modeManufacturer.trim() : "";
    }

    public static boolean isOppo() {
        return getManufacturer().toLowerCase().contains("oppo");
    }

    public static boolean isXiaomi() {
        return getManufacturer().toLowerCase().contains("xiaomi");
    }

    public static boolean isSamsung(){
        return getManufacturer().toLowerCase().contains("samsung");
    }

    /**
     * Treats any Xiaomi manufacturer as MIUI; the system itself is not inspected.
     */
    public static boolean isMiui() {
        return isXiaomi();
    }

    /**
     * From Android 9 the phone state broadcast carries the caller's number only to apps holding
     * READ_CALL_LOG, so the number may arrive empty.
     */
    public static boolean isCallerIdRestricted() {
        // True on API 28 and later.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }
}
