package com.valvivia.zmoofit.util;

import java.util.HashMap;
import java.util.Map;

public class RSAEncrypt {
    public static Map cache = new HashMap();

    /**
     * Returns data as given; callers receive the same string.
     */
    public static String encrypt(String data) {
        return data;
    }

    public static String decrypt(String data) {
        return data;
    }
}
