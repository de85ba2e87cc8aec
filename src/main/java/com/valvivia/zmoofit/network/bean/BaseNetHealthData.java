/*
 * Holds the fields shared by the health records that extend it: three string payloads named once,
 * details and allDay, plus a long timeStamp. Each has a plain getter and setter. Subclasses add
 * their own measured values on top.
 */
package com.valvivia.zmoofit.network.bean;

public class BaseNetHealthData {
    protected String once;
    protected String details;
    protected String allDay;
    protected long timeStamp;

    public String getAllDay() {
        return allDay;
    }

    public String getDetails() {
        return details;
    }

    public String getOnce() {
        return once;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setAllDay(String allDay) {
        this.allDay = allDay;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setOnce(String once) {
        this.once = once;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
