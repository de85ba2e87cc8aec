/*
 * Extends the shared health record with one workout's figures: heart rate, calories, distance,
 * start and end times, sportTime, steps, type, and two string payloads, gpsData and hrData. The
 * device flag is stored as a string under the JSON key source and exposed as a boolean, so its
 * getter and setter translate between the two forms. All other members are plain accessors.
 */
package com.valvivia.zmoofit.network.bean;

import com.google.gson.annotations.SerializedName;

public class SportData extends BaseNetHealthData {
    private int avgHr;
    private int calories;
    private float distance;
    private long endTime;
    /**
     * Gson reads and writes this field under the name source rather than isFromDevice, so the JSON
     * key and the Java name differ.
     */
    @SerializedName("source")
    private String isFromDevice;
    private String gpsData;
    private String hrData;
    private int sportTime;
    private long startTime;
    private int steps;
    private int type;

    public int getAvgHr() {
        return avgHr;
    }

    public int getCalories() {
        return calories;
    }

    public float getDistance() {
        return distance;
    }

    public long getEndTime() {
        return endTime;
    }

    /**
     * True only for the exact string "1"; null, "0" or any other value such as "2" reads as false.
     */
    public boolean isFromDevice() {
        return "1".equals(isFromDevice);
    }

    public String getGpsData() {
        return gpsData;
    }

    public String getHrData() {
        return hrData;
    }

    public int getSportTime() {
        return sportTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getSteps() {
        return steps;
    }

    public int getType() {
        return type;
    }

    public void setAvgHr(int avgHr) {
        this.avgHr = avgHr;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * Always writes "1" or "0", so a flag set here reads back unchanged through isFromDevice.
     */
    public void setFromDevice(boolean fromDevice) {
        isFromDevice = fromDevice ? "1" : "0";
    }

    public void setGpsData(String gpsData) {
        this.gpsData = gpsData;
    }

    public void setHrData(String hrData) {
        this.hrData = hrData;
    }

    public void setSportTime(int sportTime) {
        this.sportTime = sportTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public void setType(int type) {
        this.type = type;
    }
}
