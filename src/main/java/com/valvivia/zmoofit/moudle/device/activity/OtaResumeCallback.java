/*
 * Resumes an interrupted BLE transfer through BLEManager each time the device reconnects.
 * Connecting and disconnecting events are ignored.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import com.veldetra.sdk.manager.impl.BLEManager;
import com.valvivia.zmoofit.sdk.callback.ConnectCallback;

// 升级中掉线了需要继续上传剩余的未传完的文件
class OtaResumeCallback implements ConnectCallback.ICallBack {

    @Override
    public void onConnecting() {

    }

    @Override
    public void onConnected() {
        BLEManager.getInstance().resumeOtaUpgrade();
    }

    @Override
    public void onDisconnected() {

    }
}
