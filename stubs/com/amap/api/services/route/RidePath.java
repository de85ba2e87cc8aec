package com.amap.api.services.route;

import java.util.List;

/**
 * Stand-in for AMap search's RidePath: one planned ride path, leg by leg.
 */
public class RidePath extends Path {

    private final List<RideStep> steps;

    RidePath(float distance, long duration, List<RideStep> steps) {
        super(distance, duration);
        this.steps = steps;
    }

    public List<RideStep> getSteps() {
        return steps;
    }
}
