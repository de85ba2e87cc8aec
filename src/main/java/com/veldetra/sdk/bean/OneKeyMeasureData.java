/*
 * Holds the result of a one-key measurement as four ints, hr, bo, sbp and dbp, built either empty
 * and filled by setters or all at once. It is Serializable.
 */
package com.veldetra.sdk.bean;

import java.io.Serializable;

public class OneKeyMeasureData implements Serializable {

    private int hr;
    private int bo;
    private int sbp;
    private int dbp;

    public OneKeyMeasureData() {
    }

    public int getBo() {
        return bo;
    }

    public int getDbp() {
        return dbp;
    }

    public int getHr() {
        return hr;
    }

    public int getSbp() {
        return sbp;
    }

    public void setBo(int bo) {
        this.bo = bo;
    }

    public void setDbp(int dbp) {
        this.dbp = dbp;
    }

    public void setHr(int hr) {
        this.hr = hr;
    }

    public void setSbp(int sbp) {
        this.sbp = sbp;
    }

    @Override
    public String toString() {
        return "OneKeyMeasureData{" +
                "hr=" + hr +
                ", bo=" + bo +
                ", sbp=" + sbp +
                ", dbp=" + dbp +
                '}';
    }


    /**
     * The four ints share one type, so callers must pass them in the order hr, bo, sbp, dbp; a
     * swap compiles unnoticed.
     */
    public OneKeyMeasureData(int hr, int bo, int sbp, int dbp) {
        this.hr = hr;
        this.bo = bo;
        this.sbp = sbp;
        this.dbp = dbp;
    }
}
