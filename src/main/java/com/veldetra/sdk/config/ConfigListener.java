/*
 * Holds one public static, reassignable CmdFailListener, null until some code assigns it.
 */
package com.veldetra.sdk.config;

public class ConfigListener {
    public static CmdFailListener mConfigCmdFailListener;

}
