/*
 * Holds one HRV record: a timestamp, the owning user id, max, min and average values and a details
 * string, all in public nullable fields with plain getters and setters. The int and long setters
 * (setMaxValue, setMinValue, setValue, setTime, setData) write the same fields as the boxed
 * setters. Either set may be used, and the later call wins.
 */
package com.valvivia.zmoofit.db.greendao.entity;

public class HrvEntity extends BaseEntity{
    public Long id;

    /** 时间戳 */
    public Long timeStamp;

    /** user指明数据源*/
    public Integer userId;

    public Integer max;

    public Integer min;

    public Integer avg;

    /** 详情  */
    public String details;

    /**
     * Arguments map straight to the same-named fields and none is checked, so any boxed value may
     * arrive as null.
     */
    public HrvEntity(Long id, Long timeStamp, Integer userId, Integer max, Integer min, Integer avg, String details) {
        this.id = id;
        this.timeStamp = timeStamp;
        this.userId = userId;
        this.max = max;
        this.min = min;
        this.avg = avg;
        this.details = details;
    }

    public HrvEntity() {
    }

    /**
     * Overrides the BaseEntity method, so code holding a BaseEntity reference reaches this field.
     */
    @Override
    public String getDetails() {
        return details;
    }

    @Override
    public Integer getUserId() {
        return userId;
    }

    @Override
    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public Integer getAvg() {
        return avg;
    }

    public Long getId() {
        return id;
    }

    public Integer getMax() {
        return max;
    }

    public Integer getMin() {
        return min;
    }

    public Long getTimeStamp() {
        return timeStamp;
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

    @Override
    public String toString() {
        // Null fields print as "null", and details is wrapped in single quotes.
        return "HrvEntity{" +
                "id=" + id +
                ", timeStamp=" + timeStamp +
                ", userId=" + userId +
                ", max=" + max +
                ", min=" + min +
                ", avg=" + avg +
                ", details='" + details + '\'' +
                '}';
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
        // The long is autoboxed, so this never stores null; only setTimeStamp can clear the time.
        this.timeStamp = time;
    }

    /**
     * Autoboxes the int into max, so getMax then returns a non-null Integer, e.g. setMaxValue(80)
     * makes getMax() return 80.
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
