/*
 * Holds one step record for a user: timestamp, step count, step type, calories, distance and a
 * details string. Extra accessors share fields. getTotalSteps and setStep use stepCount, and
 * getData and setData use details. getTimeStamp, getTimeStampValue and getTimestamp all read
 * timeStamp, the last one unboxed.
 */
package com.valvivia.zmoofit.db.greendao.entity;

public class StepEntity extends BaseEntity {
    public Long id;

    /**
     * 时间戳
     */
    public Long timeStamp;

    /**
     * user指明数据源
     */
    public Integer userId;

    /**
     * 走路的步数
     */
    public Integer stepCount;

    /**
     * 步的类型
     */
    public Integer stepType;

    /**
     * 卡路里
     */
    public Float calories;

    /**
     * 记录距离
     */
    public Float distance;

    /**
     * 详情
     */
    public String details;

    /**
     * Arguments map straight to the fields; calories and distance are boxed Floats and may be
     * null.
     */
    public StepEntity(Long id, Long timeStamp, Integer userId, Integer stepCount, Integer stepType, Float calories,
                      Float distance, String details) {
        this.id = id;
        this.timeStamp = timeStamp;
        this.userId = userId;
        this.stepCount = stepCount;
        this.stepType = stepType;
        this.calories = calories;
        this.distance = distance;
        this.details = details;
    }

    public StepEntity() {

    }

    @Override
    public Integer getUserId() {
        return userId;
    }

    @Override
    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public Integer getStepType() {
        return stepType;
    }

    public Float getCalories() {
        return calories;
    }

    public Float getDistance() {
        return distance;
    }

    public Long getId() {
        return id;
    }

    public Integer getStepCount() {
        return stepCount;
    }

    /**
     * Returns the same boxed value as getTimeStamp, null when unset.
     */
    public Long getTimeStampValue() {
        return timeStamp;
    }

    public void setStepType(Integer stepType) {
        this.stepType = stepType;
    }

    /**
     * Overrides the BaseEntity method, so code holding a BaseEntity reference reaches details.
     */
    @Override
    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setCalories(Float calories) {
        this.calories = calories;
    }

    public void setDistance(Float distance) {
        this.distance = distance;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setStepCount(Integer stepCount) {
        this.stepCount = stepCount;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * Same field as getDetails.
     */
    public String getData() {
        return details;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    /**
     * timeStamp unboxed; the record must have one.
     */
    public long getTimestamp() {
        // Throws NullPointerException when timeStamp is null; getTimeStamp or getTimeStampValue
        // return null instead.
        return timeStamp;
    }

    /**
     * Same field as getStepCount, so it can be null.
     */
    public Integer getTotalSteps() {
        return stepCount;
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
        // The long is autoboxed, so unlike setTimeStamp this cannot store null.
        this.timeStamp = time;
    }

    /**
     * Autoboxes into stepCount, so after this call getStepCount and getTotalSteps both return the
     * value, never null.
     */
    public void setStep(int step) {
        this.stepCount = step;
    }

}
