/*
 * Bundles a LedFunction with vibration duration, single-shot interval and strength for one
 * vibration request; values are stored as given.
 */
package com.veldetra.sdk.bean;

import com.veldetra.sdk.bean.constans.LedFunction;

public class VibrateParams {
    /**
     * Null until setLedFunction is called.
     */
    private LedFunction ledFunction;//控制类型
    private int shotInterval;//单次振动时长
    private int time;//振动时长
    private int vibrateStrength;//振动强度

    public LedFunction getLedFunction() {
        return this.ledFunction;
    }

    public int getShotInterval() {
        return this.shotInterval;
    }

    public int getTime() {
        return this.time;
    }

    public int getVibrateStrength() {
        return this.vibrateStrength;
    }

    public void setLedFunction(LedFunction ledFunction) {
        this.ledFunction = ledFunction;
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

    public String toString() {
        // Prints the remark from LedFunction rather than the object itself, and checks for null
        // first so an unset ledFunction prints as null instead of throwing.
        return "VibrateParams{ledFunction=" + (this.ledFunction == null ? null : this.ledFunction.getRemark()) + ", time=" + this.time + ", shotInterval=" + this.shotInterval + ", vibrateStrength=" + this.vibrateStrength + '}';
    }
}
