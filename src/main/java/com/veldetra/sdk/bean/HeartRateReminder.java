package com.veldetra.sdk.bean;

import java.io.Serializable;

/**
 * Heart-rate alarm: the watch warns outside min to max.
 */
public class HeartRateReminder implements Serializable {

    private boolean open;
    private int max;
    private int min;

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public boolean isOpen() {
        return open;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    @Override
    public String toString() {
        return "HeartRateReminder{" +
                "open=" + open +
                ", max=" + max +
                ", min=" + min +
                '}';
    }
}
