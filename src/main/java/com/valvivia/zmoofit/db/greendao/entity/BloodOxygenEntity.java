/*
 * Plain data holder for a single stored reading: one integer value with a details string,
 * timestamp, owning user id and a nullable id key. Unlike the summary records it has no max or
 * min, and its setValue takes a boxed Integer, so the value can be cleared to null.
 */
package com.valvivia.zmoofit.db.greendao.entity;

public class BloodOxygenEntity extends BaseEntity {

    public Long id;
    /**
     * These three fields hide BaseEntity's same-named ones; the overrides below route
     * BaseEntity-typed calls to them.
     */
    public Long timeStamp;
    public String details;
    public Integer userId;
    public Integer value;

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

    public BloodOxygenEntity(Long id, Long timeStamp, Integer userId, Integer value, String details) {
        this.id = id;
        this.timeStamp = timeStamp;
        this.userId = userId;
        this.value = value;
        this.details = details;
    }

    /**
     * Leaves all fields null for the setters to fill.
     */
    public BloodOxygenEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public Long getTimeStamp() {
        return this.timeStamp;
    }

    public Integer getValue() {
        return this.value;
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

    public void setValue(Integer value) {
        this.value = value;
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
}
