/*
 * Holds live activity totals: step count, distance and calories, as three ints. It can be built
 * empty and filled by setters or in one call.
 */
package com.veldetra.sdk.bean;

public class RealData {
    private int step;
    private int distance;
    private int calories;

    public RealData(){

    }

    public int getCalories() {
        return calories;
    }

    public int getDistance() {
        return distance;
    }

    public int getStep() {
        return step;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setStep(int step) {
        this.step = step;
    }

    @Override
    public String toString() {
        return "RealData{" +
                "step=" + step +
                ", distance=" + distance +
                ", calories=" + calories +
                '}';
    }

    /**
     * Arguments go in the order step, distance, calories; units are not fixed by this class.
     */
    public RealData(int step, int distance, int calories) {
        this.step = step;
        this.distance = distance;
        this.calories = calories;
    }
}
