/*
 * Holds one time, step and heart-rate sample as a mutable bean.
 */
package com.veldetra.sdk.bean;

public class SportInteraction {
    private int hr;
    private int step;
    private int time;

    /**
     * Arguments come in the order time, step, hr, which differs from the field declaration order;
     * swapping them compiles silently because all three are int.
     */
    public SportInteraction(int time, int step, int hr) {
        this.time = time;
        this.step = step;
        this.hr = hr;
    }

    public int getHr() {
        return this.hr;
    }

    public int getStep() {
        return this.step;
    }

    public int getTime() {
        return this.time;
    }

    public void setHr(int hr) {
        this.hr = hr;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String toString() {
        return "SportInteraction{time=" + this.time + ", step=" + this.step + ", hr=" + this.hr + '}';
    }

    public SportInteraction() {
    }
}
