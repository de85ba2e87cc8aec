package com.valvivia.zmoofit.component.laser;

import java.io.Serializable;

/**
 * One laser treatment of the day: its start in minutes from midnight (510 is 08:30), its length in
 * minutes (treatment time) and its status, which LocalLaserSetting.applyStatus keeps current (1
 * finished, 2 in progress, 3 not yet or not available).
 */
public class LaserUsageItem implements Serializable {

    private int startMinute;
    private int treatmentTime;
    private int status;

    public LaserUsageItem(int startMinute, int treatmentTime, int status) {
        this.startMinute = startMinute;
        this.treatmentTime = treatmentTime;
        this.status = status;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public int getTreatmentTime() {
        return treatmentTime;
    }

    public void setTreatmentTime(int treatmentTime) {
        this.treatmentTime = treatmentTime;
    }

    /**
     * The length in minutes, the same as the treatment time.
     */
    public int getDuration() {
        return treatmentTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "LaserUsageItem{" +
                "startMinute=" + startMinute +
                ", treatmentTime=" + treatmentTime +
                ", status=" + status +
                '}';
    }
}
