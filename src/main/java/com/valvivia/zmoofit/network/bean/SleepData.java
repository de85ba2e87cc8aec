/*
 * Extends the shared health record with five int sleep figures: awake, deep, light, smallSleep and
 * total. Nothing here computes total from the other four or checks it against them. Every field is
 * stored and read as given and defaults to 0.
 */
package com.valvivia.zmoofit.network.bean;

public class SleepData extends BaseNetHealthData {
    private int awake;
    private int deep;
    private int light;
    private int smallSleep;
    private int total;

    public int getAwake() {
        return awake;
    }

    public int getDeep() {
        return deep;
    }

    public int getLight() {
        return light;
    }

    public int getSmallSleep() {
        return smallSleep;
    }

    public int getTotal() {
        return total;
    }

    public void setAwake(int awake) {
        this.awake = awake;
    }

    public void setDeep(int deep) {
        this.deep = deep;
    }

    public void setLight(int light) {
        this.light = light;
    }

    public void setSmallSleep(int smallSleep) {
        this.smallSleep = smallSleep;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
