/*
 * Mutable holder of three LedColor lists named levelHigh, levelBalance and levelLow, plus two int
 * timings named time and shotInterval, with plain accessors and a toString that prints all five.
 */
package com.veldetra.sdk.bean;

import com.veldetra.sdk.bean.constans.LedColor;

import java.util.ArrayList;
import java.util.List;


public class BatteryShowColor {
    /**
     * The lists start as empty ArrayLists. The setters store the given list as is, so passing null
     * makes that getter return null and toString print null.
     */
    private List<LedColor> levelHigh = new ArrayList<>();
    private List<LedColor> levelBalance = new ArrayList<>();
    private List<LedColor> levelLow = new ArrayList<>();
    /**
     * time and shotInterval default to 0 and are not range-checked.
     */
    private int time;
    private int shotInterval;

    /**
     * Getters return the live list, so adding colors to a returned list changes this object
     * directly.
     */
    public List<LedColor> getLevelBalance() {
        return levelBalance;
    }

    public List<LedColor> getLevelHigh() {
        return levelHigh;
    }

    public List<LedColor> getLevelLow() {
        return levelLow;
    }

    public int getShotInterval() {
        return shotInterval;
    }

    public int getTime() {
        return time;
    }

    public void setLevelBalance(List<LedColor> levelBalance) {
        this.levelBalance = levelBalance;
    }

    public void setLevelHigh(List<LedColor> levelHigh) {
        this.levelHigh = levelHigh;
    }

    public void setLevelLow(List<LedColor> levelLow) {
        this.levelLow = levelLow;
    }

    public void setShotInterval(int shotInterval) {
        this.shotInterval = shotInterval;
    }

    public void setTime(int time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "BatteryShowColor{" +
                "levelHigh=" + levelHigh +
                ", levelBalance=" + levelBalance +
                ", levelLow=" + levelLow +
                ", time=" + time +
                ", shotInterval=" + shotInterval +
                '}';
    }

}
