/*
 * Holds one extended sleep record for a user: a timestamp and a details string, with setData and
 * setTime as second names for setDetails and setTimeStamp.
 */
package com.valvivia.zmoofit.db.greendao.entity;

public class SleepExpandEntity extends BaseEntity{
    public Long id;

    /** 时间戳 */
    public Long timeStamp;

    /** user指明数据源*/
    public Integer userId;

    /** 睡眠扩展信息  */
    public String details;

    public SleepExpandEntity(Long id, Long timeStamp, Integer userId, String details) {
        this.id = id;
        this.timeStamp = timeStamp;
        this.userId = userId;
        this.details = details;
    }

    public SleepExpandEntity() {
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

    /**
     * Returns the same boxed field as getTimeStamp; both give null when no time was set.
     */
    public Long getTimeStampValue() {
        return timeStamp;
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

    public Long getTimeStamp() {
        return timeStamp;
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
        // The long is autoboxed, so unlike setTimeStamp this cannot clear the time to null.
        this.timeStamp = time;
    }
}
