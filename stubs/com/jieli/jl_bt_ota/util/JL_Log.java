package com.jieli.jl_bt_ota.util;

import android.util.Log;

/**
 * Stand-in for JieLi jl_bt_ota's JL_Log: the library's log lines, sent to Android's log.
 */
public final class JL_Log {

    private JL_Log() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}
