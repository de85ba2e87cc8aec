package com.veldetra.sdk.callback.biz;

/**
 * Firmware OTA events: start, progress, final result code and send errors.
 */
public interface FirmWareOtaCallBack
{
    /**
     * ota开始
     */
    void onStart();

    /**
     * ota进度
     * @param progress
     */
    void onProgress(int progress);

    /**
     * 升级完成结果
     * {@link CodeDef#ERROR_CODE_SUCCESS}
     */
    void onStop( int code);

    /**
     * 发送Ota文件失败
     */
    void onError(int code, String hintStr);
}
