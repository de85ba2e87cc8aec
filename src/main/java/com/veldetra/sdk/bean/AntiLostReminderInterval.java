/*
 * Holds a status code and an interval in minutes. isSuccess is true only when status is 1.
 */
package com.veldetra.sdk.bean;

public class AntiLostReminderInterval {



    private int status;

    private int interval;

    public AntiLostReminderInterval() {

    }

    public AntiLostReminderInterval(int status, int interval) {
        this.status = status;
        this.interval = interval;
    }

    public int getInterval() {
        return interval;
    }

    public int getStatus() {
        return status;
    }

    public boolean isSuccess() {
        return status == 1;
    }

    public void setInterval(int interval) {
        // setInterval rejects anything outside 1 to 255 with IllegalArgumentException. The
        // two-argument constructor assigns without this check, and the no-argument constructor
        // leaves interval at 0.
        if (interval < 1 || interval > 255) {
            throw new IllegalArgumentException("报警间隔必须在1~255分钟之间");
        }
        this.interval = interval;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "AntiLostReminderInterval{" +
                "status=" + status +
                ", interval=" + interval +
                "分钟}";
    }
}
