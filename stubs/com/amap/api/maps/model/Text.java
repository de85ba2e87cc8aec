package com.amap.api.maps.model;

/**
 * Stand-in for AMap's Text: a text label on the map.
 */
public final class Text {

    private final Overlays owner;
    private final TextOptions options;

    Text(Overlays owner, TextOptions options) {
        this.owner = owner;
        this.options = options;
    }

    public TextOptions getOptions() {
        return options;
    }

    public void remove() {
        owner.remove(this);
    }
}
