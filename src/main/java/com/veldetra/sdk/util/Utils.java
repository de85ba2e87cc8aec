package com.veldetra.sdk.util;

import android.util.Log;

import java.util.Arrays;

public class Utils {

    private static final byte CLASS_SYNC_DATA = 0x03;
    private static final byte CLASS_DEVICE_REPORT = (byte) 0x80;

    /**
     * Clamps value into [min, max], e.g. (12, 0, 9) gives 9.
     */
    public static int formatIntervalValue(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Frames of class 0x80 are reports the device sends on its own, not replies to a command.
     */
    public static boolean isDeviceRealtimeReporting(byte[] data) {
        return data != null && data.length > 0 && data[0] == CLASS_DEVICE_REPORT;
    }

    /**
     * A class 0x03 packet of full size (20 bytes or more) is part of a multi-packet sync reply
     * that MultiPackParseUtil puts together; shorter ones are whole frames.
     */
    public static boolean isLargePackage(byte[] data) {
        return data != null && data.length >= 20 && data[0] == CLASS_SYNC_DATA;
    }

    public static void outLog(String tag, String msg) {
        Log.d(tag, msg);
    }

    /**
     * Logs msg followed by the object, or msg alone when the object is null.
     */
    public static void outLog(String tag, String msg, Object object) {
        Log.d(tag, object == null ? msg : msg + object);
    }

    public static void outLogArray(String tag, String msg, Object[] params) {
        Log.d(tag, msg + Arrays.toString(params));
    }
}
