package com.veldetra.sdk.util;

import java.nio.charset.StandardCharsets;

public class CharsetUtil {

    /**
     * UTF-8 bytes of the text; null gives an empty array.
     */
    public static byte[] utf8(String text) {
        if (text == null) {
            return new byte[0];
        }
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
