/*
 * Extends the shared health record with two int readings, dbp and sbp, each defaulting to 0 and
 * accessed through plain getters and setters.
 */
package com.valvivia.zmoofit.network.bean;

public class BloodPressureData extends BaseNetHealthData {

    private int dbp;
    private int sbp;

    public int getDbp() {
        return dbp;
    }

    public int getSbp() {
        return sbp;
    }

    public void setDbp(int dbp) {
        this.dbp = dbp;
    }

    public void setSbp(int sbp) {
        this.sbp = sbp;
    }
}
