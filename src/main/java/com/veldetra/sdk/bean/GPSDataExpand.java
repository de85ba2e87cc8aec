/*
 * Holds two integer GPS settings, a maximum data length and a type, each 0 until its setter is
 * called.
 */
package com.veldetra.sdk.bean;

public class GPSDataExpand {
    private int gpsMaxDataLength;
    private int gpsType;

    public int getGpsMaxDataLength() {
        return gpsMaxDataLength;
    }

    public int getGpsType() {
        return gpsType;
    }

    public void setGpsMaxDataLength(int gpsMaxDataLength) {
        this.gpsMaxDataLength = gpsMaxDataLength;
    }

    public void setGpsType(int gpsType) {
        this.gpsType = gpsType;
    }
}
