package com.amap.api.maps.model;

public class LatLngBounds {
    public static class Builder {}
}
