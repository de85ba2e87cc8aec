package com.valvivia.zmoofit.util;

import com.valvivia.zmoofit.BuildConfig;

/**
 * 版本类型工具类
 */
public class BuildVersionUtil {

    /**
     * True only in builds made for testing with test watches; set for each build.
     */
    public static final boolean IN_TEST = false;

    public static boolean isInTest() {
        return IN_TEST;
    }

    /**
     * A release build is neither a debug nor a test build.
     */
    public static boolean isRelease() {
        return !BuildConfig.DEBUG && !IN_TEST;
    }
}
