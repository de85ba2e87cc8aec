package com.veldetra.sdk.util;

import android.util.Log;

/**
 * SDK 日志工具类
 */
public class LogUtil {

    private static final String TAG = "VeldetraSDK";

    public static void d(Object... messages) {
        Log.d(TAG, buildMessage(messages));
    }

    public static void e(Object... messages) {
        Log.e(TAG, buildMessage(messages));
    }

    public static void i(Object... messages) {
        Log.i(TAG, buildMessage(messages));
    }

    public static void w(Object... messages) {
        Log.w(TAG, buildMessage(messages));
    }

    /**
     * Joins the parts with no separator and skips nulls, e.g. ("a", null, 1) gives "a1".
     */
    private static String buildMessage(Object... messages) {
        StringBuilder builder = new StringBuilder();
        if (messages != null) {
            for (Object message : messages) {
                if (message != null) {
                    builder.append(message);
                }
            }
        }
        return builder.toString();
    }

    /**
     * 按类名打日志的 Logger
     */
    public static class Logger {

        private final String tag;

        public Logger(Class clazz) {
            this.tag = TAG + ":" + clazz.getSimpleName();
        }

        public static Logger getLogger(Class clazz) {
            return new Logger(clazz);
        }

        public void d(Object... messages) {
            Log.d(tag, buildMessage(messages));
        }

        public void e(Object... messages) {
            Log.e(tag, buildMessage(messages));
        }

        public void i(Object... messages) {
            Log.i(tag, buildMessage(messages));
        }
    }
}
