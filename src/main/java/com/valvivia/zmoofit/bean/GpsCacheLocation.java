/*
 * Snapshot of a location: latitude and longitude as doubles, an int direction and speed, and a
 * long lastTime. Values are set only through the full constructor and read through getters.
 */
package com.valvivia.zmoofit.bean;

public class GpsCacheLocation {
    private double latitude;
    private double longitude;
    private int direction;
    private int speed;
    private long lastTime;

    public int getDirection() {
        return direction;
    }

    public long getLastTime() {
        return lastTime;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getSpeed() {
        return speed;
    }

    /**
     * The no-arg constructor leaves every field at 0.
     */
    public GpsCacheLocation() {
    }

    public GpsCacheLocation(double latitude, double longitude, int direction, int speed, long lastTime) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.direction = direction;
        this.speed = speed;
        this.lastTime = lastTime;
    }



}
