/*
 * Holds a device name and a float width and height; toString labels its output QcDailInfo.
 */
package com.valvivia.zmoofit.sdk.bean;

public class DailInfo {

    public String deviceName;
    public float width;
    public float height;

    @Override
    public String toString() {
        return "QcDailInfo{" +
                "deviceName='" + deviceName + '\'' +
                ", width=" + width +
                ", height=" + height +
                '}';
    }
}
