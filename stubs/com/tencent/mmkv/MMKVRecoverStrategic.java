package com.tencent.mmkv;

/**
 * Stand-in for MMKV's MMKVRecoverStrategic: what to do with a store file that fails to read.
 */
public enum MMKVRecoverStrategic {
    OnErrorDiscard, OnErrorRecover
}
