/*
 * Surface view that forwards each surface lifecycle callback and each finger-up touch to an
 * ICameraDelegate, so delegate must be set before the surface or touches arrive.
 */
package com.valvivia.zmoofit.component;

import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.valvivia.zmoofit.component.camera.ICameraDelegate;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    public ICameraDelegate delegate;

    protected CameraPreview() {
        super(null);
    }

    public void delegateTap() {
        delegate.onTap();
    }

    /**
     * Callback shape for a captured picture: the raw bytes with the camera that produced them.
     */
    public interface ICallBack {
        void onPictureTaken(byte[] data, Camera camera);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP counts as a tap and is consumed; other actions go to SurfaceView.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            delegateTap();
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        delegate.surfaceCreated(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        delegate.surfaceChanged(holder, format, width, height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        delegate.surfaceDestroyed(holder);
    }

}
