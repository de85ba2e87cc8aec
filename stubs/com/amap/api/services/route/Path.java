package com.amap.api.services.route;

/**
 * Stand-in for AMap search's Path (AMap search is a web service that is not reached from here):
 * the length in metres and time in seconds of one planned path.
 */
public class Path {

    private final float distance;
    private final long duration;

    Path(float distance, long duration) {
        this.distance = distance;
        this.duration = duration;
    }

    public float getDistance() {
        return distance;
    }

    public long getDuration() {
        return duration;
    }
}
