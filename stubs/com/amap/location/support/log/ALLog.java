package com.amap.location.support.log;

import android.util.Log;

/**
 * Stand-in for the AMap location support library's ALLog (outside code that is not here): its
 * error log, sent to Android's log.
 */
public final class ALLog {

    private static final String TAG = "ALLog";

    private ALLog() {
    }

    public static void error(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }
}
