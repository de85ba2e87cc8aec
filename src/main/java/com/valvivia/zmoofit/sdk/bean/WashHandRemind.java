/*
 * Plain value holder for a reminder window: an on/off flag plus start and end hour and minute. The
 * values are public fields and are also reachable through getters and setters that read and write
 * those fields directly.
 */
package com.valvivia.zmoofit.sdk.bean;

/**
 * 洗手提醒
 */

public class WashHandRemind {

    public boolean enabled; // 是否打开开关
    public int     startHour; // 开启时间  小时
    public int     startMinute; // 开启时间（分钟）
    public int     endHour; // 结束时间  小时
    public int     endMinute; // 结束时间（分钟）

    public int getEndHour() {
        return endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public int getStartHour() {
        return startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    /**
     * The hour is stored as given, with no range check, so a value such as 25 or -1 is kept as is.
     */
    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }
}
