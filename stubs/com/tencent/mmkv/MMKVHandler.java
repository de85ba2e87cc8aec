package com.tencent.mmkv;

/**
 * Stand-in for MMKV's MMKVHandler: receives MMKV's log lines and decides what happens to a store
 * file that is damaged.
 */
public interface MMKVHandler {

    MMKVRecoverStrategic onMMKVCRCCheckFail(String mmapID);

    MMKVRecoverStrategic onMMKVFileLengthError(String mmapID);

    boolean wantLogRedirecting();

    void mmkvLog(MMKVLogLevel level, String file, int line, String function, String message);
}
