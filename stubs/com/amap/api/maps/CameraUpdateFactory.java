package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

/**
 * Stand-in for AMap's CameraUpdateFactory: the camera changes the code asks for.
 */
public final class CameraUpdateFactory {

    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 20f;

    private CameraUpdateFactory() {
    }

    static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate((current, w, h) -> new CameraPosition(target, clampZoom(zoom), current.tilt, current.bearing));
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate((current, w, h) -> new CameraPosition(current.target, clampZoom(zoom), current.tilt, current.bearing));
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate((current, w, h) -> new CameraPosition(
                position.target != null ? position.target : current.target, clampZoom(position.zoom), position.tilt, position.bearing));
    }

    /** Centres the box and picks the largest zoom at which it fits the map with padding pixels to spare. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((current, w, h) -> {
            double dx = Math.abs(Projection.worldX(bounds.northeast.longitude) - Projection.worldX(bounds.southwest.longitude)) * 256.0;
            double dy = Math.abs(Projection.worldY(bounds.southwest.latitude) - Projection.worldY(bounds.northeast.latitude)) * 256.0;
            int aw = Math.max(1, w - 2 * padding);
            int ah = Math.max(1, h - 2 * padding);
            float zoom;
            if (w <= 0 || h <= 0) {
                zoom = current.zoom;
            } else if (dx == 0 && dy == 0) {
                zoom = MAX_ZOOM;
            } else {
                double scale = Math.min(dx == 0 ? Double.MAX_VALUE : aw / dx, dy == 0 ? Double.MAX_VALUE : ah / dy);
                zoom = (float) (Math.log(scale) / Math.log(2));
            }
            return new CameraPosition(bounds.getCenter(), clampZoom(zoom), current.tilt, current.bearing);
        });
    }
}
