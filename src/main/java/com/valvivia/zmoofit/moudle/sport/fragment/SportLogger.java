package com.valvivia.zmoofit.moudle.sport.fragment;

import com.valvivia.zmoofit.util.LogUtil;

/**
 * Log of the sport screens in this package, under one tag.
 */
public class SportLogger {

    public static final LogUtil.Logger logger = LogUtil.Logger.forTag("SportLogger");

    public static void log(String msg) {
        logger.debug(msg);
    }
}
