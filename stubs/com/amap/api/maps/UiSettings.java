package com.amap.api.maps;

/**
 * Stand-in for AMap's UiSettings: which controls the map shows and which gestures it takes. The
 * stand-in map draws no controls and pans with one finger when scroll gestures are on.
 */
public final class UiSettings {

    boolean scrollGestures = true;
    boolean zoomGestures = true;
    boolean zoomControls = true;
    int zoomPosition;
    boolean indoorSwitch;
    boolean gestureScaleByMapCenter;

    public void setAllGesturesEnabled(boolean enabled) {
        scrollGestures = enabled;
        zoomGestures = enabled;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGestures = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGestures = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }

    public void setZoomPosition(int position) {
        zoomPosition = position;
    }

    public void setIndoorSwitchEnabled(boolean enabled) {
        indoorSwitch = enabled;
    }

    public void setGestureScaleByMapCenter(boolean enabled) {
        gestureScaleByMapCenter = enabled;
    }

    public boolean isScrollGesturesEnabled() {
        return scrollGestures;
    }

    public boolean isZoomGesturesEnabled() {
        return zoomGestures;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControls;
    }
}
