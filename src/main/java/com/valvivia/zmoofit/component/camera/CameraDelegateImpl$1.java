package com.valvivia.zmoofit.component.camera;

import android.hardware.Camera;

import com.valvivia.zmoofit.component.CameraPreview;

class CameraDelegateImpl$1 implements Camera.PictureCallback {

    public CameraDelegateImpl delegate;
    public CameraPreview.ICallBack callBack;

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        // The camera halts its preview after taking a picture. stopPreview resets the previewing
        // flag so the restart is not skipped.
        callBack.onPictureTaken(data, camera);
        delegate.stopPreview();
        delegate.startPreview();
    }
}
