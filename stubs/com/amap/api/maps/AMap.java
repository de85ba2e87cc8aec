package com.amap.api.maps;

public class AMap {
    public interface OnCameraChangeListener {}
    public interface OnMapTouchListener {}
    public interface OnMapScreenShotListener {}
}
