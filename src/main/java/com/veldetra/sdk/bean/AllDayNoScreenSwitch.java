/*
 * Serializable set of eight int switch states named hr, bp, bo, bs, pressure, temperature, ecg and
 * hrv. The states are set through a full constructor or individual setters and printed by
 * toString.
 */
package com.veldetra.sdk.bean;

import java.io.Serializable;

public class AllDayNoScreenSwitch implements Serializable {
    /**
     * Each state is a plain int with no range check. No code here interprets 0, 1 or any other
     * value, so the class stores whatever it is given.
     */
    private int hrSwitchState;

    private int bpSwitchState;
    private int boSwitchState;
    private int bsSwitchState;
    private int pressureSwitchState;
    private int temperatureSwitchState;

    private int ecgSwitchState;
    private int hrvSwitchState;

    /**
     * Leaves every state at 0, so values must then be filled in through the setters.
     */
    public AllDayNoScreenSwitch() {

    }

    /**
     * The accessors below are listed alphabetically rather than in constructor order, and each one
     * reads or writes a single field directly.
     */
    public int getBoSwitchState() {
        return boSwitchState;
    }

    public int getBpSwitchState() {
        return bpSwitchState;
    }

    public int getBsSwitchState() {
        return bsSwitchState;
    }

    public int getEcgSwitchState() {
        return ecgSwitchState;
    }

    public int getHrSwitchState() {
        return hrSwitchState;
    }

    public int getHrvSwitchState() {
        return hrvSwitchState;
    }

    public int getPressureSwitchState() {
        return pressureSwitchState;
    }

    public int getTemperatureSwitchState() {
        return temperatureSwitchState;
    }

    public void setBoSwitchState(int boSwitchState) {
        this.boSwitchState = boSwitchState;
    }

    public void setBpSwitchState(int bpSwitchState) {
        this.bpSwitchState = bpSwitchState;
    }

    public void setBsSwitchState(int bsSwitchState) {
        this.bsSwitchState = bsSwitchState;
    }

    public void setEcgSwitchState(int ecgSwitchState) {
        this.ecgSwitchState = ecgSwitchState;
    }

    public void setHrSwitchState(int hrSwitchState) {
        this.hrSwitchState = hrSwitchState;
    }

    public void setHrvSwitchState(int hrvSwitchState) {
        this.hrvSwitchState = hrvSwitchState;
    }

    public void setPressureSwitchState(int pressureSwitchState) {
        this.pressureSwitchState = pressureSwitchState;
    }

    public void setTemperatureSwitchState(int temperatureSwitchState) {
        this.temperatureSwitchState = temperatureSwitchState;
    }

    /**
     * toString is the only derived behavior. equals and hashCode are not overridden, so two
     * instances with the same states still compare by identity.
     */
    @Override
    public String toString() {
        return "AllDayNoScreenSwitch{" +
                "hrSwitchState=" + hrSwitchState +
                ", bpSwitchState=" + bpSwitchState +
                ", boSwitchState=" + boSwitchState +
                ", bsSwitchState=" + bsSwitchState +
                ", pressureSwitchState=" + pressureSwitchState +
                ", temperatureSwitchState=" + temperatureSwitchState +
                ", ecgSwitchState=" + ecgSwitchState +
                ", hrvSwitchState=" + hrvSwitchState +
                '}';
    }

    /**
     * Arguments go in the order hr, bp, bo, bs, pressure, temperature, ecg, hrv, the same order
     * toString prints. All eight are ints, so a swapped pair still compiles, and positions must be
     * matched with care.
     */
    public AllDayNoScreenSwitch(int hrSwitchState, int bpSwitchState, int boSwitchState, int bsSwitchState, int pressureSwitchState, int temperatureSwitchState, int ecgSwitchState, int hrvSwitchState) {
        this.hrSwitchState = hrSwitchState;
        this.bpSwitchState = bpSwitchState;
        this.boSwitchState = boSwitchState;
        this.bsSwitchState = bsSwitchState;
        this.pressureSwitchState = pressureSwitchState;
        this.temperatureSwitchState = temperatureSwitchState;
        this.ecgSwitchState = ecgSwitchState;
        this.hrvSwitchState = hrvSwitchState;
    }
}
