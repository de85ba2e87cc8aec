package com.valvivia.zmoofit.component.camera;

import android.view.SurfaceHolder;

/**
 * What a camera preview surface hands on: its lifecycle and the user's taps.
 */
public interface ICameraDelegate extends SurfaceHolder.Callback {

    void startAutoFocus();

    /**
     * A tap on the preview focuses the camera.
     */
    default void onTap() {
        startAutoFocus();
    }
}
