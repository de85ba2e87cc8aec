package com.veldetra.sdk.util;

import java.nio.charset.StandardCharsets;

public class StringUtil {

    /**
     * Text of a reply frame: the UTF-8 bytes from index 5 (after class, id, length, reserved and
     * status) up to the first 0 byte or the end.
     */
    public static String getString(byte[] data) {
        int start = 5;
        if (data == null || data.length <= start) {
            return "";
        }
        int end = start;
        while (end < data.length && data[end] != 0) {
            end++;
        }
        return new String(data, start, end - start, StandardCharsets.UTF_8);
    }

    /**
     * A version made of len bytes from start, each as a number, joined by dots: {1, 2} gives
     * "1.2".
     */
    public static String getString(byte[] data, int start, int len) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < len; i++) {
            if (i > 0) {
                builder.append('.');
            }
            builder.append(data[start + i] & 0xFF);
        }
        return builder.toString();
    }
}
