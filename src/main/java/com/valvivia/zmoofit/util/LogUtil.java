/*
 * Routes log calls to Android's Log under tags prefixed "AudioLog:". The static helpers first join
 * their arguments with buildMessage, then write through one shared Logger tagged
 * "AudioLog:ZmooFit". A Logger fixes its enabled flag from BuildModelUtil.isDebugMode() when it is
 * constructed. debug, info and warn print only while that flag is set, whereas error always
 * prints.
 */
package com.valvivia.zmoofit.util;

import android.util.Log;

/**
 * Audio 自定义日志工具类
 */
public class LogUtil {

    public static Logger logger = new Logger("ZmooFit");

    public static void debug(Object... args) {
        logger.debug(buildMessage(args));
    }

    public static void error(Object... args) {
        logger.error(buildMessage(args));
    }

    public static void info(Object... args) {
        logger.info(buildMessage(args));
    }

    public static void warn(Object... args) {
        logger.warn(buildMessage(args));
    }

    public static void d(String msg) {
        logger.debug(msg);
    }

    public static void e(Object... args) {
        logger.error(buildMessage(args));
    }

    public static void log(Object... args) {
        logger.debug(buildMessage(args));
    }

    public static void print(String msg) {
        logger.debug(msg);
    }

    /**
     * Logs a string resource by its id, since this class holds no Context to resolve the text.
     */
    public static void logResource(int resId) {
        // Integer.toHexString adds no prefix or padding, so resId 255 logs as "string resource
        // 0xff".
        logger.error(buildMessage("string resource 0x", Integer.toHexString(resId)));
    }

    /**
     * Writes through a logger for the given tag instead of the shared one.
     */
    public static void logWithTag(String tag, String msg) {
        // A new Logger is built on every call, so the debug-mode flag is read again each time.
        Logger.forTag(tag).debug(msg);
    }

    /**
     * Appends each argument's toString() with no separator and drops nulls: ("a", null, 3) gives
     * "a3", and no arguments give an empty string.
     */
    public static String buildMessage(Object... args) {
        StringBuilder whatToLog = new StringBuilder();

        for (Object arg : args) {
            if (arg != null) {
                whatToLog.append(arg.toString());
            }
        }

        return whatToLog.toString();
    }

    public static String toMessage(Object[] args) {
        return buildMessage(args);
    }

    /**
     * Audio 自定义日志类
     */
    public static class Logger {

        public String tag;
        public boolean enabled;

        public Logger(String tag) {
            // enabled is read once here and never updated by this class, so each instance keeps
            // the value it saw at construction.
            enabled = BuildModelUtil.isDebugMode();
            this.tag = "AudioLog:" + tag;
        }

        public Logger(Class clazz) {
            this(clazz.getSimpleName());
        }

        public static Logger forClass(Class clazz) {
            return new Logger(clazz);
        }

        public static Logger forTag(String tag) {
            return new Logger(tag);
        }

        public static Logger getLogger(Class clazz) {
            return forClass(clazz);
        }

        public void debug(Object... args) {
            if (enabled) {
                Log.d(getTag(), toMessage(args));
            }
        }

        public void d(Object... args) {
            debug(args);
        }

        public void log(Object... args) {
            debug(args);
        }

        /**
         * Unlike the other levels, error ignores enabled, so errors are logged in every build.
         */
        public void error(Object... args) {
            Log.e(getTag(), toMessage(args));
        }

        public String getTag() {
            return tag;
        }

        public void info(Object... args) {
            if (enabled) {
                Log.i(getTag(), toMessage(args));
            }
        }

        public void warn(Object... args) {
            if (enabled) {
                Log.w(getTag(), toMessage(args));
            }
        }
    }
}
