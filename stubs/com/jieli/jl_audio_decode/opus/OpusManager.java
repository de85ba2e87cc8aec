package com.jieli.jl_audio_decode.opus;

import com.jieli.jl_audio_decode.callback.OnDecodeStreamCallback;

import java.io.File;

/**
 * Stand-in for JieLi jl_audio_decode's OpusManager (a device library with a native decoder that is
 * not served). This plain stand-in has no Opus decoder: it reports onStart and then onError, with
 * code 1 when the input file is missing and code 2 otherwise.
 */
public class OpusManager {

    public static final int ERR_FILE_NOT_FOUND = 1;
    public static final int ERR_NO_DECODER = 2;

    public void decodeFile(String inFilePath, String outFilePath, OnDecodeStreamCallback callback) {
        callback.onStart();
        if (inFilePath == null || !new File(inFilePath).isFile()) {
            callback.onError(ERR_FILE_NOT_FOUND, "opus file not found: " + inFilePath);
            return;
        }
        callback.onError(ERR_NO_DECODER, "no Opus decoder in this build");
    }
}
