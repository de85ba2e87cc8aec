/*
 * Plain data holder for one stored glucose reading: a Float value, details string, timestamp,
 * owning user id and nullable id key. getValue and setValue are aliases of getGlucose and
 * setGlucose, and getTimestamp unboxes timeStamp for callers that need a primitive.
 */
package com.valvivia.zmoofit.db.greendao.entity;

public class BloodSugarEntity extends BaseEntity {

    public Long id;
    /**
     * Hides BaseEntity's timeStamp, details and userId; the overrides below keep BaseEntity-typed
     * access on these copies and leave the base fields unset.
     */
    public Long timeStamp;
    public String details;
    public Integer userId;
    public Float glucose;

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

    public BloodSugarEntity(Long id, Long timeStamp, Integer userId, Float glucose, String details) {
        this.id = id;
        this.timeStamp = timeStamp;
        this.userId = userId;
        this.glucose = glucose;
        this.details = details;
    }

    public BloodSugarEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public Long getTimeStamp() {
        return this.timeStamp;
    }

    public Float getGlucose() {
        return this.glucose;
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

    public void setGlucose(Float glucose) {
        this.glucose = glucose;
    }

    /**
     * timeStamp unboxed; the record must have one.
     */
    public long getTimestamp() {
        return timeStamp;
    }

    /**
     * The glucose reading.
     */
    public Float getValue() {
        // May be null when no reading was stored, since glucose is boxed.
        return glucose;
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
     * The value is the glucose reading.
     */
    public void setValue(float value) {
        // Primitive argument, so only setGlucose can clear the reading to null.
        this.glucose = value;
    }
}
