package com.veldetra.sdk.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /**
     * The current time as "yyyy-MM-dd HH:mm:ss:SSS".
     */
    public static String formatTime() {
        return formatTime(new Date(), "yyyy-MM-dd HH:mm:ss:SSS");
    }

    public static String formatTime(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * The current time as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getNowTime() {
        return formatTime(new Date(), "yyyy-MM-dd HH:mm:ss");
    }
}
