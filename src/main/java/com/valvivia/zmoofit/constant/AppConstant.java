/*
 * Builds absolute paths for the app's storage folders: each getter joins one fixed subfolder name
 * to baseDir and returns the result without creating the folder.
 */
package com.valvivia.zmoofit.constant;

import java.io.File;

public final class AppConstant {

    /**
     * Root that every getter resolves against, so it must be assigned first; while it is null,
     * File treats the subfolder name as relative to the process working directory.
     */
    public static String baseDir;
    public static String dataDir;

    public static final String getYunDir() {
        return new File(baseDir, "yun").getAbsolutePath();
    }

    public static final String getFirmwareDir() {
        return new File(baseDir, "firmware").getAbsolutePath();
    }

    public static final String getFontDir() {
        return new File(baseDir, "font").getAbsolutePath();
    }

    public static final String getImageDir() {
        return new File(baseDir, "image").getAbsolutePath();
    }

    public static final String getLogDir() {
        return new File(baseDir, "log").getAbsolutePath();
    }

    public static final String getMonitorDir() {
        return new File(baseDir, "monitor").getAbsolutePath();
    }

    public static String getOkhttpCacheDir() {
        return new File(baseDir, "okhttp_cache").getAbsolutePath();
    }

    public static String getDownloadDir() {
        return new File(baseDir, "download").getAbsolutePath();
    }

    public static String getTempPicDir() {
        return new File(baseDir, "temp_pic").getAbsolutePath();
    }
}
