/*
 * Model for the step card: step count, percent, distance and calories are held as preformatted
 * strings, and an int progress is kept separately. Nothing converts between the text fields and
 * progress, so the caller has to keep them consistent.
 */
package com.valvivia.zmoofit.bean;

public class HomeCardStep extends HomeCardBase {
    private String step;
    private String distance;
    private String calories;
    private String percent;
    /**
     * The only numeric field; no range is enforced, so any int given is kept.
     */
    private int progress;

    /**
     * Percent is the second argument, ahead of distance and calories, unlike the field order.
     */
    public HomeCardStep(String step, String percent, String distance, String calories, int progress) {
        this.step = step;
        this.percent = percent;
        this.distance = distance;
        this.calories = calories;
        this.progress = progress;
    }

    public String getCalories() {
        return calories;
    }

    public String getDistance() {
        return distance;
    }

    public String getPercent() {
        return percent;
    }

    public int getProgress() {
        return progress;
    }

    public String getStep() {
        return step;
    }

    public void setCalories(String calories) {
        this.calories = calories;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setStep(String step) {
        this.step = step;
    }
}
