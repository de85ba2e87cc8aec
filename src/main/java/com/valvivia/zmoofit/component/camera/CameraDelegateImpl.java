/*
 * Manages a legacy android.hardware.Camera through surface lifecycle callbacks. surfaceCreated
 * opens the camera, surfaceChanged records the holder and restarts the preview on it, and
 * surfaceDestroyed stops the preview and releases the camera. The previewing flag makes repeated
 * startPreview and stopPreview calls no-ops. PictureTakenCallback restarts the preview after each
 * captured picture.
 */
package com.valvivia.zmoofit.component.camera;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.valvivia.zmoofit.component.CameraPreview;
import com.valvivia.zmoofit.util.LogUtil;

import java.io.IOException;
import java.util.List;

public class CameraDelegateImpl implements ICameraDelegate {

    public static final LogUtil.Logger LOGGER = LogUtil.Logger.forClass(CameraDelegateImpl.class);

    public int cameraId;
    public Camera camera;
    public SurfaceHolder holder;
    public boolean previewing;

    @Override
    public void startAutoFocus() {
        if (null != camera) {
            try {
                camera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera camera) {
                        LogUtil.debug("");
                    }
                });
            } catch (Exception e) {}
        }
    }

    public Camera openCamera(int cameraId) {
        // The id is reduced modulo 2, so 3 opens camera 1 and 2 opens camera 0.
        return Camera.open(cameraId % 2);
    }

    public void releaseCamera() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    public void startPreview() {
        // Returns at once if already previewing, so repeated calls do not reconfigure the camera.
        if (previewing) return;

        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();

            List<String> supportedFocusModes = parameters.getSupportedFocusModes();
            // Continuous picture focus is set only when the device lists it; otherwise the current
            // focus mode stays.
            if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }

            camera.cancelAutoFocus();

            // An IOException here is only printed, and the preview is still started.
            try {
                camera.setPreviewDisplay(holder);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Rotates the preview 90 degrees clockwise.
            camera.setDisplayOrientation(90);

            camera.startPreview();
        }

        previewing = true;
    }

    public void stopPreview() {
        if (!previewing) return;

        if (camera != null) {
            camera.stopPreview();
        }
        previewing = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        this.holder = holder;
        // Stop comes before start because startPreview returns early while previewing and would
        // not pick up the new holder.
        stopPreview();
        startPreview();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        camera = openCamera(cameraId);
        LOGGER.debug("create");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        stopPreview();
        releaseCamera();
    }

    static class PictureTakenCallback implements Camera.PictureCallback {

        public CameraDelegateImpl delegate;
        public CameraPreview.ICallBack callBack;

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // The legacy camera stops its preview after taking a picture, so the delegate's
            // preview is restarted once the data is handed on.
            callBack.onPictureTaken(data, camera);
            delegate.stopPreview();
            delegate.startPreview();
        }
    }
}
