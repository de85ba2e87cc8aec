package com.amap.location.support.security;

/**
 * Stand-in for the AMap location support library's Base64 (outside code that is not here): Base64
 * decoding with Android's flags (2 = NO_WRAP).
 */
public final class Base64 {

    private Base64() {
    }

    public static byte[] decode(byte[] input, int flags) {
        return android.util.Base64.decode(input, flags);
    }
}
