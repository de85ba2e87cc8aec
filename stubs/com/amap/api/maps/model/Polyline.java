package com.amap.api.maps.model;

import java.util.List;

/**
 * Stand-in for AMap's Polyline: a line on the map; changes show on the next draw.
 */
public final class Polyline {

    private final Overlays owner;
    private final PolylineOptions options;

    Polyline(Overlays owner, PolylineOptions options) {
        this.owner = owner;
        this.options = options;
    }

    public void setPoints(List<LatLng> points) {
        options.points.clear();
        options.points.addAll(points);
        owner.changed();
    }

    public List<LatLng> getPoints() {
        return options.points;
    }

    public PolylineOptions getOptions() {
        return options;
    }

    public void remove() {
        owner.remove(this);
    }
}
