package com.jieli.jl_bt_ota.impl;

/**
 * Stand-in for JieLi jl_bt_ota's RcspAuth: the time the device is given to answer the
 * authentication step.
 */
public final class RcspAuth {

    private static int authTimeout = 3000;

    private RcspAuth() {
    }

    public static void setAuthTimeout(int timeoutMillis) {
        authTimeout = timeoutMillis;
    }

    public static int getAuthTimeout() {
        return authTimeout;
    }
}
