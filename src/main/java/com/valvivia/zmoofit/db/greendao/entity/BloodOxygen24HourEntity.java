/*
 * Plain data holder for one stored summary record: maximum, minimum and average integers, a
 * details string, a timestamp and the owning user id, with a nullable id as key. Two setter
 * families write the same fields. Boxed ones such as setMax accept null, while setMaxValue,
 * setMinValue, setTime and setValue take primitives and always store a value.
 */
package com.valvivia.zmoofit.db.greendao.entity;

public class BloodOxygen24HourEntity extends BaseEntity {

    public Long id;
    /**
     * Redeclaring timeStamp, details and userId hides BaseEntity's fields of the same names; the
     * overrides below keep calls made through a BaseEntity reference on these copies, and the
     * hidden base fields are never set here.
     */
    public Long timeStamp;
    public String details;
    public Integer userId;
    public Integer max;
    public Integer min;
    public Integer avg;

    @Override
    public String getDetails() {
        return this.details;
    }

    @Override
    public Integer getUserId() {
        return this.userId;
    }

    @Override
    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public BloodOxygen24HourEntity(Long id, Long timeStamp, Integer userId, Integer max, Integer min, Integer avg, String details) {
        this.id = id;
        this.timeStamp = timeStamp;
        this.userId = userId;
        this.max = max;
        this.min = min;
        this.avg = avg;
        this.details = details;
    }

    /**
     * Leaves every field null until the setters fill it.
     */
    public BloodOxygen24HourEntity() {
    }

    public Integer getAvg() {
        return this.avg;
    }

    public Long getId() {
        return this.id;
    }

    public Integer getMax() {
        return this.max;
    }

    public Integer getMin() {
        return this.min;
    }

    public Long getTimeStamp() {
        return this.timeStamp;
    }

    public void setAvg(Integer avg) {
        this.avg = avg;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMax(Integer max) {
        this.max = max;
    }

    public void setMin(Integer min) {
        this.min = min;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * Same field as setDetails.
     */
    public void setData(String data) {
        this.details = data;
    }

    /**
     * Time in seconds, stored as timeStamp.
     */
    public void setTime(long time) {
        this.timeStamp = time;
    }

    /**
     * Primitive argument, so unlike setMax it cannot clear max to null.
     */
    public void setMaxValue(int maxValue) {
        this.max = maxValue;
    }

    public void setMinValue(int minValue) {
        this.min = minValue;
    }

    /**
     * The value is the average of the period.
     */
    public void setValue(int value) {
        this.avg = value;
    }
}
