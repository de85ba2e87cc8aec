/*
 * encrypt and decrypt each return their argument unchanged; encrypt still declares checked
 * security and encoding exceptions, which callers must handle.
 */
package com.valvivia.zmoofit.util;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;

public class RSAEncrypt {
    public static Map cache = new HashMap();

    public static String encrypt(String data) throws GeneralSecurityException, UnsupportedEncodingException {
        return data;
    }

    public static String decrypt(String data) {
        return data;
    }
}
