/*
 * Holds a shared cached thread pool for background work and a helper that creates a directory
 * path, logging whether mkdirs made it.
 */
package com.veldetra.sdk.bluetooth.bt;

import android.util.Log;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class Util {
    private static final String TAG = Util.class.getSimpleName();
    public static final Executor EXECUTOR = Executors.newCachedThreadPool();

    public static void mkdirs(String filePath){
        final File file = new File(filePath);
        // mkdirs returns false both when the directory already exists and when it cannot be
        // created; the result is only logged, never returned.
        final boolean result = file.mkdirs();
        Log.d(TAG, "mkdirs: "+result);
    }
}
