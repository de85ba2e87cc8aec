/*
 * Holds the state shared by the package's alarm-style clocks: an id, a type, a time of day, an
 * enabled flag and a weekly repeat pattern. Subclasses pass a type to the constructor, which fills
 * in defaults that the factory methods then overwrite.
 */
package com.valvivia.zmoofit.sdk.bean;

import java.io.Serializable;
import java.util.Arrays;

class BaseSmartClock implements Serializable {
    public int id;
    public int type;
    public int hour;
    public int minute;
    public boolean enable;
    public boolean[] repeatMode;

    public BaseSmartClock(int type) {
        // Starts with id -1, enabled, hour and minute 0, and repeats on indexes 1 through 5 of the
        // Sunday-first array.
        id = -1;
        this.type = type;
        /**
         * 周日 ～周六
         */
        repeatMode = new boolean[]{false, true, true, true, true, true, false};
        enable = true;
    }

    public int getHour() {
        return hour;
    }

    public int getId() {
        return id;
    }

    public int getMinute() {
        return minute;
    }

    /**
     * Returns the array itself, so changing an element changes this clock.
     */
    public boolean[] getRepeatMode() {
        return repeatMode;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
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

    /**
     * The array is kept by reference, and a null array prints as "null" in toString through
     * Arrays.toString.
     */
    public void setRepeatMode(boolean[] repeatMode) {
        this.repeatMode = repeatMode;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "BaseSmartClock{" +
                "type=" + type +
                ", id=" + id +
                ", hour=" + hour +
                ", minute=" + minute +
                ", enable=" + enable +
                ", repeatMode=" + Arrays.toString(repeatMode) +
                '}';
    }
}
