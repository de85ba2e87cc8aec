/*
 * Summary of one sport record: type, time, calorie and distance, all as ints. It can be built
 * empty or with all four values, and toString lists them.
 */
package com.valvivia.zmoofit.bean;

public class AppSportData {
    private int sportType; // 运动类型
    private int sportTime; // 运动时间
    private int calorie; // 卡路里
    private int distance; // 距离

    public int getCalorie() {
        return calorie;
    }

    public int getDistance() {
        return distance;
    }

    public int getSportTime() {
        return sportTime;
    }

    public int getSportType() {
        return sportType;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setSportTime(int sportTime) {
        this.sportTime = sportTime;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    @Override
    public String toString() {
        return "AppSportData{" +
                "sportType=" + sportType +
                ", sportTime=" + sportTime +
                ", calorie=" + calorie +
                ", distance=" + distance +
                '}';
    }

    public AppSportData() {
    }

    /**
     * Arguments come in the order type, time, calorie, distance, matching toString. For example,
     * (1, 30, 120, 2000) prints sportType=1, sportTime=30, calorie=120, distance=2000.
     */
    public AppSportData(int sportType, int sportTime, int calorie, int distance) {
        this.sportType = sportType;
        this.sportTime = sportTime;
        this.calorie = calorie;
        this.distance = distance;
    }
}
