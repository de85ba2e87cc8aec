package com.valvivia.zmoofit.util;

import android.util.Patterns;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;

/**
 * 通用工具类
 */
public class Utils {

    /**
     * Formats a time in milliseconds with the given pattern.
     */
    public static String formatMillis(long timeMillis, String pattern) {
        return TimeUtil.formatDate(new Date(timeMillis), pattern);
    }

    /**
     * The full stack trace, causes included; "" for null.
     */
    public static String getStackTraceString(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        throwable.printStackTrace(printWriter);
        printWriter.flush();
        return writer.toString();
    }

    /**
     * Logs an error that a stream caught and replaced with a fallback value.
     */
    public static void handleError(Throwable throwable) {
        LogUtil.error(getStackTraceString(throwable));
    }

    public static boolean isEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
