/*
 * Holds one scuba dive for a user: start time in timeStamp, end time in endTime, a depth and a
 * details string, with plain getters and setters.
 */
package com.valvivia.zmoofit.db.greendao.entity;

public class ScubaDivingEntity extends BaseEntity{
    public Long id;

    /** user指明数据源*/
    public Integer userId;

    /**
     * Primitive int, so it reads 0 until set rather than null.
     */
    public int depth;

    /** 开始时间 */
    public Long timeStamp;

    /** 结束时间*/
    public Long endTime;

    /** 详情  */
    public String details;

    public ScubaDivingEntity(Long id, Integer userId, int depth, Long timeStamp, Long endTime, String details) {
        this.id = id;
        this.userId = userId;
        this.depth = depth;
        this.timeStamp = timeStamp;
        this.endTime = endTime;
        this.details = details;
    }

    public ScubaDivingEntity() {
    }

    @Override
    public String getDetails() {
        return details;
    }

    @Override
    public Integer getUserId() {
        return userId;
    }

    /**
     * Sets only the start; the end is kept apart and set through setEndTime.
     */
    @Override
    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * Boxed and null until set; arithmetic on it unboxes and throws NullPointerException when it
     * is missing.
     */
    public Long getEndTime() {
        return endTime;
    }

    public Long getId() {
        return id;
    }

    public int getDepth() {
        return depth;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
