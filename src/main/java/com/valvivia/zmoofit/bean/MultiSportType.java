/*
 * Holds one sport type int, meant to be compared with the TYPE_ constants 0, 1 and 2; the setter
 * accepts any int.
 */
package com.valvivia.zmoofit.bean;

/**
 * Desc：运动类型
 */
public class MultiSportType {
    public static final int TYPE_WALK = 0;
    public static final int TYPE_RUN = 1;
    public static final int TYPE_RIDE = 2;
    private int sportType;
    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }
}
