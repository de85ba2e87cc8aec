/*
 * Handles one WavToOpusConverter run. Progress and errors are only logged. Success stores the Opus
 * bytes in the linked PushCallBack's audioBytes and then asks BLEManager to get ready to send Opus
 * data at its maximum package count. pushCallBack must be assigned before success arrives.
 */
package com.valvivia.zmoofit.sdk.manager.delegate.biz;

import com.veldetra.sdk.manager.impl.BLEManager;
import com.veldetra.sdk.util.ByteDataConvertUtil;
import com.veldetra.sdk.util.LogUtil;
import com.veldetra.sdk.util.WavToOpusConverter;

class WavToOpusCallback implements WavToOpusConverter.ConversionCallback {
    PushCallBack pushCallBack;

    @Override
    public void onProgress(int i) {
        LogUtil.d("WAV转Opus进度:" + i);
    }

    @Override
    public void onError(String i) {
        LogUtil.d("WAV转Opus失败");
    }

    @Override
    public void onSuccess(byte[] bytes) {
        pushCallBack.audioBytes = bytes;
        LogUtil.d("WAV转Opus成功:" + ByteDataConvertUtil.bytesToHexString(bytes));
        BLEManager.getInstance().readySendOpusData(1, BLEManager.getInstance().getMaxPackageCount());
    }
}
