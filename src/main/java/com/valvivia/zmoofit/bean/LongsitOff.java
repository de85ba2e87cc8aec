/*
 * Holds the long-sitting reminder setting: an off flag, a start and end hour, and a repeat
 * interval in minutes. The setters store values unchecked, and toString prints all four fields for
 * logging.
 */
package com.valvivia.zmoofit.bean;

/**
 * Desc :长坐提醒开关
 */
public class LongsitOff {
    /**
     * A new object reads false here and 0 for all three ints until the setters are called.
     */
    private boolean off;
    /**
     * Hours are plain ints with no range check, so a value such as 25 is kept as given.
     */
    private int startHour;
    private int endHour;
    private int repeatMinute;

    public int getEndHour() {
        return endHour;
    }

    public int getRepeatMinute() {
        return repeatMinute;
    }

    public int getStartHour() {
        return startHour;
    }

    public boolean isOff() {
        return off;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public void setOff(boolean off) {
        this.off = off;
    }

    public void setRepeatMinute(int repeatMinute) {
        this.repeatMinute = repeatMinute;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    @Override
    public String toString() {
        return "LongsitOff{" +
                "off=" + off +
                ", startHour=" + startHour +
                ", endHour=" + endHour +
                ", repeatMinute=" + repeatMinute +
                '}';
    }
}
