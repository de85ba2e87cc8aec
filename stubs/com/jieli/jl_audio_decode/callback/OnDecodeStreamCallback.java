package com.jieli.jl_audio_decode.callback;

/**
 * Stand-in for JieLi jl_audio_decode's OnDecodeStreamCallback (a device library that is not
 * served): the steps of one decode.
 */
public interface OnDecodeStreamCallback {

    void onStart();

    void onDecodeStream(byte[] data);

    void onComplete(String outFilePath);

    void onError(int code, String message);
}
