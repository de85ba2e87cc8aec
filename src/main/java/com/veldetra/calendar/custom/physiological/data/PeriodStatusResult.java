/*
 * Pairs a Status with an int day difference in one result; both fields are public and are also
 * exposed through getters, and toString prints both.
 */
package com.veldetra.calendar.custom.physiological.data;

import com.veldetra.calendar.custom.Status;


public class PeriodStatusResult {


    public Status status;
    public int diffDays;

    public PeriodStatusResult(Status status, int diffDays) {
        this.status = status;
        this.diffDays = diffDays;
    }

    public int getDiffDays() {
        return diffDays;
    }

    public Status getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "PeriodStatusResult{" +
                "status=" + status +
                ", diffDays=" + diffDays +
                '}';
    }
}
