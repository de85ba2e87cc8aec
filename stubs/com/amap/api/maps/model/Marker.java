package com.amap.api.maps.model;

/**
 * Stand-in for AMap's Marker: a marker on the map; changes show on the next draw.
 */
public final class Marker {

    private final Overlays owner;
    private final MarkerOptions options;

    Marker(Overlays owner, MarkerOptions options) {
        this.owner = owner;
        this.options = options;
    }

    public void setPosition(LatLng position) {
        options.position = position;
        owner.changed();
    }

    public LatLng getPosition() {
        return options.position;
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public void remove() {
        owner.remove(this);
    }
}
