package com.valvivia.zmoofit.bean;

/**
 * Heart rate alarm setting: whether it is on and the bounds in bpm above (max) and below (min)
 * which the watch alerts.
 */
public class HeartRateRemind {

    private boolean open;
    private int max;
    private int min;

    public HeartRateRemind() {
    }

    public HeartRateRemind(boolean open, int max, int min) {
        this.open = open;
        this.max = max;
        this.min = min;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    @Override
    public String toString() {
        return "HeartRateRemind{" +
                "open=" + open +
                ", max=" + max +
                ", min=" + min +
                '}';
    }
}
