/*
 * Holds a hand-washing reminder's settings: an integer status, an on/off flag, and hour, minute,
 * target and cycle as plain integers, none checked for range.
 */
package com.veldetra.sdk.bean;

public class HandWashingReminder {

    private int status;
    private boolean isOpen;
    /**
     * hour, minute, target and cycle are declared together but are four separate int fields, each
     * 0 until set.
     */
    private int hour, minute, target, cycle;

    public int getCycle() {
        return cycle;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getStatus() {
        return status;
    }

    public int getTarget() {
        return target;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    /**
     * The flag's getter is isOpen and its setter setOpen, the usual bean pairing for a boolean
     * field.
     */
    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    @Override
    public String toString() {
        return "HandWashingReminder{" +
                "status=" + status +
                ", isOpen=" + isOpen +
                ", hour=" + hour +
                ", minute=" + minute +
                ", target=" + target +
                ", cycle=" + cycle +
                '}';
    }
}
