/*
 * Holds one pressure reading: a timestamp, the owning user, a pressure level and a details string.
 * Pairs of accessors share each field: getPressure with getPressureLevel, getData with getDetails,
 * setData with setDetails, setValue with setPressureLevel, and setTime beside setTimeStamp. A
 * value written under either name is read back under both.
 */
package com.valvivia.zmoofit.db.greendao.entity;

public class PressureEntity extends BaseEntity{
    public Long id;

    /** 时间戳 */
    public Long timeStamp;

    /** user指明数据源*/
    public Integer userId;

    public Integer pressureLevel;

    public String details;

    public PressureEntity(Long id, Long timeStamp, Integer userId, Integer pressureLevel, String details) {
        this.id = id;
        this.timeStamp = timeStamp;
        this.userId = userId;
        this.pressureLevel = pressureLevel;
        this.details = details;
    }

    public PressureEntity() {
    }

    /**
     * Overrides the BaseEntity method, so code holding a BaseEntity reference reaches details.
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

    public Long getId() {
        return id;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    public Integer getPressureLevel() {
        return pressureLevel;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setPressureLevel(Integer pressureLevel) {
        this.pressureLevel = pressureLevel;
    }

    /**
     * Same field as getDetails.
     */
    public String getData() {
        return details;
    }

    /**
     * timeStamp unboxed; the record must have one.
     */
    public long getTimestamp() {
        // Throws NullPointerException when timeStamp is null; getTimeStamp returns the boxed value
        // instead.
        return timeStamp;
    }

    /**
     * Boxed like getPressureLevel and null until a level is set.
     */
    public Integer getPressure() {
        return pressureLevel;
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
     * The value is the pressure level.
     */
    public void setValue(int value) {
        // Autoboxes the int, so a level set here is never null.
        this.pressureLevel = value;
    }
}
