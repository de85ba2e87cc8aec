package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;

/**
 * Stand-in for AMap's Projection: converts between screen pixels and map points for the map's
 * current camera, in the Web Mercator projection (256 px world at zoom 0).
 */
public final class Projection {

    private final double centerX;
    private final double centerY;
    private final double worldSize;
    private final int anchorX;
    private final int anchorY;

    Projection(LatLng target, float zoom, int anchorX, int anchorY) {
        this.worldSize = 256.0 * Math.pow(2, zoom);
        this.centerX = x(target.longitude);
        this.centerY = y(target.latitude);
        this.anchorX = anchorX;
        this.anchorY = anchorY;
    }

    static double worldX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    static double worldY(double latitude) {
        double lat = Math.max(-85.05112878, Math.min(85.05112878, latitude));
        double sin = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private double x(double longitude) {
        return worldX(longitude) * worldSize;
    }

    private double y(double latitude) {
        return worldY(latitude) * worldSize;
    }

    public Point toScreenLocation(LatLng point) {
        return new Point((int) Math.round(x(point.longitude) - centerX + anchorX),
                (int) Math.round(y(point.latitude) - centerY + anchorY));
    }

    public LatLng fromScreenLocation(Point point) {
        double wx = (point.x - anchorX + centerX) / worldSize;
        double wy = (point.y - anchorY + centerY) / worldSize;
        double longitude = wx * 360.0 - 180.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy))));
        return new LatLng(latitude, longitude);
    }
}
