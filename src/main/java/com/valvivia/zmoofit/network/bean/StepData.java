package com.valvivia.zmoofit.network.bean;

/**
 * Step record exchanged with the server. calories and distance are primitives, so a missing value
 * reads as 0.
 */
public class StepData extends BaseNetHealthData {
    private Integer steps;
    private int calories;
    private float distance;

    public Integer getSteps() {
        return steps;
    }

    public int getCalories() {
        return calories;
    }

    public float getDistance() {
        return distance;
    }

    public void setSteps(Integer steps) {
        this.steps = steps;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }
}
