/*
 * Receives OTA upgrade start, progress, success and failure codes.
 */
package com.veldetra.sdk.ota;

public interface OtaUpdateCallBack {
    void onFail(int code);

    void onProgress(int progress);

    void onStart();

    void onSuccess();
}
