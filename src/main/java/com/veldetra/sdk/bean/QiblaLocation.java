package com.veldetra.sdk.bean;

import java.io.Serializable;

/**
 * Phone location sent to the watch for the Qibla direction: degrees, direction, speed and time-zone offset.
 */
public class QiblaLocation implements Serializable {

    private double latitude;
    private double longitude;
    private int direction;
    private int speed;
    private int timeZone;

    public int getDirection() {
        return direction;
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

    public int getTimeZone() {
        return timeZone;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setTimeZone(int timeZone) {
        this.timeZone = timeZone;
    }

    @Override
    public String toString() {
        return "QiblaLocation{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                ", direction=" + direction +
                ", speed=" + speed +
                ", timeZone=" + timeZone +
                '}';
    }
}
