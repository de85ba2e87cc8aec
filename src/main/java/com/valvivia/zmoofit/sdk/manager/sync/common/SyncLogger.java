package com.valvivia.zmoofit.sdk.manager.sync.common;

import com.valvivia.zmoofit.util.LogUtil;

/**
 * Shared log of the health data syncs in this package, under one tag.
 */
public class SyncLogger {

    public static final LogUtil.Logger logger = LogUtil.Logger.forTag("SyncLogger");

    public static void log(String msg) {
        logger.debug(msg);
    }

    public static void warn(String msg) {
        logger.warn(msg);
    }
}
