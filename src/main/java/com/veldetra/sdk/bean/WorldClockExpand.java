/*
 * Holds two limits for the world-clock feature, a city count and a city-name length, as plain ints
 * with no checks on their range or on each other.
 */
package com.veldetra.sdk.bean;

/**
 * 世界时钟拓展属性
 */
public class WorldClockExpand {
    private int cityCount;//城市个数
    private int cityNameLength;//城市名字长度

    public int getCityCount() {
        return this.cityCount;
    }

    public int getCityNameLength() {
        return this.cityNameLength;
    }

    public void setCityCount(int cityCount) {
        this.cityCount = cityCount;
    }

    public void setCityNameLength(int cityNameLength) {
        this.cityNameLength = cityNameLength;
    }

    public String toString() {
        return "WorldClockExpand{cityCount=" + this.cityCount + ", cityNameLength=" + this.cityNameLength + '}';
    }
}
