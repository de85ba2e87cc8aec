/*
 * Holds a vibration time, shot interval and strength with no range checks; it carries the same
 * three numbers as VibrateParams but without the LedFunction selector.
 */
package com.veldetra.sdk.bean;

public class VibrateCustomSetting {
    private int shotInterval;
    private int time;
    private int vibrateStrength;

    public int getShotInterval() {
        return this.shotInterval;
    }

    public int getTime() {
        return this.time;
    }

    public int getVibrateStrength() {
        return this.vibrateStrength;
    }

    public void setShotInterval(int shotInterval) {
        this.shotInterval = shotInterval;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setVibrateStrength(int vibrateStrength) {
        this.vibrateStrength = vibrateStrength;
    }

    /**
     * Prints time before shotInterval, not in field order.
     */
    public String toString() {
        return "VibrateCustomSetting{time=" + this.time + ", shotInterval=" + this.shotInterval + ", vibrateStrength=" + this.vibrateStrength + '}';
    }
}
