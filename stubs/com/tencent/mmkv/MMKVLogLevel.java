package com.tencent.mmkv;

/**
 * Stand-in for MMKV's MMKVLogLevel (MMKV's native library cannot load on the JVM).
 */
public enum MMKVLogLevel {
    LevelDebug, LevelInfo, LevelWarning, LevelError, LevelNone
}
