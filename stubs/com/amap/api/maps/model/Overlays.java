package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the AMap stand-in (not an AMap class): the markers, lines and texts of one map, in the
 * order they were added, with a hook that redraws the map when they change.
 */
public final class Overlays {

    private final List<Object> items = new ArrayList<>();
    private final Runnable onChange;

    public Overlays(Runnable onChange) {
        this.onChange = onChange;
    }

    public Marker addMarker(MarkerOptions options) {
        return add(new Marker(this, options));
    }

    public Polyline addPolyline(PolylineOptions options) {
        return add(new Polyline(this, options));
    }

    public Text addText(TextOptions options) {
        return add(new Text(this, options));
    }

    private <T> T add(T item) {
        synchronized (items) {
            items.add(item);
        }
        changed();
        return item;
    }

    void remove(Object item) {
        synchronized (items) {
            items.remove(item);
        }
        changed();
    }

    public void clear() {
        synchronized (items) {
            items.clear();
        }
        changed();
    }

    /** A copy, so the caller may walk it while overlays change. */
    public List<Object> snapshot() {
        synchronized (items) {
            return new ArrayList<>(items);
        }
    }

    void changed() {
        onChange.run();
    }
}
