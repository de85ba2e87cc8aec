/*
 * Plain data holder for a stored temperature record: a Float temperature, details string,
 * timestamp, owning user id and nullable id key. setValue is a primitive-float alias of
 * setTemperature, and setData is an alias of setDetails.
 */
package com.valvivia.zmoofit.db.greendao.entity;

public class BodyTemperature24HourEntity extends BaseEntity {

    public Long id;
    /**
     * Hides BaseEntity's same-named fields; the overrides below make BaseEntity-typed getDetails,
     * getUserId and setTimeStamp act on these copies instead.
     */
    public Long timeStamp;
    public String details;
    public Integer userId;
    public Float temperature;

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

    public BodyTemperature24HourEntity(Long id, Long timeStamp, Integer userId, Float temperature, String details) {
        this.id = id;
        this.timeStamp = timeStamp;
        this.userId = userId;
        this.temperature = temperature;
        this.details = details;
    }

    /**
     * Every field starts null, so getTemperature returns null until a setter runs.
     */
    public BodyTemperature24HourEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public Long getTimeStamp() {
        return this.timeStamp;
    }

    public Float getTemperature() {
        return this.temperature;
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

    public void setTemperature(Float temperature) {
        this.temperature = temperature;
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
     * The value is the temperature.
     */
    public void setValue(float value) {
        // Stores a boxed value, so unlike setTemperature it can never leave the field null.
        this.temperature = value;
    }
}
