/*
 * Callbacks through which map controls report changes: boolean show/hide or on/off flags for map
 * widgets and modes, a camera move given as int centre coordinates and zoom, and argument-free
 * clear and reset events.
 */
package com.valvivia.zmoofit.moudle.sport.callback;

/**
 * 地图功能回调
 */
public interface MapControllerListener {
    void onTrackingChanged(boolean isTracking);

    void onLockChanged(boolean isLock);

    void onCameraMoved(int centerX, int centerY, int zoom);

    void onCompassVisibilityChanged(boolean isShow);

    void onZoomControlsChanged(boolean isShow);

    void onLocationButtonChanged(boolean isShow);

    void onTrafficChanged(boolean isShow);

    void onMapCleared();

    void onMapReset();

    void onScaleBarChanged(boolean isShow);
}
