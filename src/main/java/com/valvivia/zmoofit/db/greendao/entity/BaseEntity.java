/*
 * Shared base for record entities: timestamp, details and user id, whose accessors the subclasses
 * override with their own hiding fields.
 */
package com.valvivia.zmoofit.db.greendao.entity;

public class BaseEntity {

    public Long timeStamp;
    public String details;
    public Integer userId;

    public String getDetails() {
        return this.details;
    }

    public Integer getUserId() {
        return this.userId;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
