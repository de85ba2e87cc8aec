package com.veldetra.sdk.bean;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Alarm clock. repeats holds up to 7 day flags; the watch keeps them in the high 7 bits of the
 * repeat byte and the on flag in bit 0.
 */
public class SmartClock implements Serializable {

    private int id;
    private boolean open;
    private int hour;
    private int minute;
    private boolean[] repeats = new boolean[7];

    public int getHour() {
        return hour;
    }

    public int getId() {
        return id;
    }

    public int getMinute() {
        return minute;
    }

    public boolean[] getRepeats() {
        return repeats;
    }

    public boolean isOpen() {
        return open;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public void setRepeats(boolean[] repeats) {
        this.repeats = repeats;
    }

    @Override
    public String toString() {
        return "SmartClock{" +
                "id=" + id +
                ", open=" + open +
                ", hour=" + hour +
                ", minute=" + minute +
                ", repeats=" + Arrays.toString(repeats) +
                '}';
    }
}
