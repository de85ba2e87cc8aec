package com.valvivia.zmoofit.util;

import java.util.Locale;

/**
 * 字符串工具类
 */
public class StringUtil {

    /**
     * String.format with Locale.ENGLISH, so numbers always use ASCII digits and a dot as the
     * decimal mark (callers parse some results back with Float.parseFloat).
     */
    public static String format(String format, Object... args) {
        return String.format(Locale.ENGLISH, format, args);
    }

    /**
     * 7 gives "07"; two or more digits stay as they are.
     */
    public static String padTwoDigits(int value) {
        return format("%02d", value);
    }
}
