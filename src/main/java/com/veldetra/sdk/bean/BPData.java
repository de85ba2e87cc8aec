/*
 * Serializable daily summary of two series named dbp and sbp. Each has a per-entry detail array
 * and max, min and average values, exposed through plain accessors.
 */
package com.veldetra.sdk.bean;

import java.io.Serializable;

public class BPData implements Serializable {


    /**
     * day is a plain int with no range or format check here.
     */
    private int day;
    /**
     * The detail arrays are stored and returned by reference, so a caller that edits one changes
     * this object's data.
     */
    private int[] dbpDetails;
    private int[] sbpDetails;

    /**
     * The max, min and avg values are set separately and are not computed from the detail arrays
     * here. They may disagree with the arrays unless the caller keeps them consistent.
     */
    private int dbpMax;

    private int dbpMin;

    private int dbpAvg;
    private int sbpMax;

    private int sbpMin;

    private int sbpAvg;

    public int getDay() {
        return day;
    }

    public int getDbpAvg() {
        return dbpAvg;
    }

    public int[] getDbpDetails() {
        return dbpDetails;
    }

    public int getDbpMax() {
        return dbpMax;
    }

    public int getDbpMin() {
        return dbpMin;
    }

    public int getSbpAvg() {
        return sbpAvg;
    }

    public int[] getSbpDetails() {
        return sbpDetails;
    }

    public int getSbpMax() {
        return sbpMax;
    }

    public int getSbpMin() {
        return sbpMin;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setDbpAvg(int dbpAvg) {
        this.dbpAvg = dbpAvg;
    }

    public void setDbpDetails(int[] dbpDetails) {
        this.dbpDetails = dbpDetails;
    }

    public void setDbpMax(int dbpMax) {
        this.dbpMax = dbpMax;
    }

    public void setDbpMin(int dbpMin) {
        this.dbpMin = dbpMin;
    }

    public void setSbpAvg(int sbpAvg) {
        this.sbpAvg = sbpAvg;
    }

    public void setSbpDetails(int[] sbpDetails) {
        this.sbpDetails = sbpDetails;
    }

    public void setSbpMax(int sbpMax) {
        this.sbpMax = sbpMax;
    }

    public void setSbpMin(int sbpMin) {
        this.sbpMin = sbpMin;
    }
}
