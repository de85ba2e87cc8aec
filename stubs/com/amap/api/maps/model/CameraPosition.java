package com.amap.api.maps.model;

public class CameraPosition {
    public static class Builder {}
}
