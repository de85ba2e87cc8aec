/*
 * Holds one multi-sport session for a user: start timestamp, duration, type, state, distance,
 * calories, a validity flag, speed level and intensity. Several accessors share a field under
 * another name. getSportState reads speedLevel, getValid and getType read sportState, setEndTime
 * writes duration and setSportTime writes sportType. A value must therefore be read through the
 * getter that shares its field. Implements Serializable with a fixed serialVersionUID.
 */
package com.valvivia.zmoofit.db.greendao.entity;

import java.io.Serializable;

public class MultipleSportEntity extends BaseEntity implements Serializable {
    /**
     * Java deserialization rejects a stream whose serialVersionUID differs, so changing this
     * number makes earlier serialized instances unreadable.
     */
    private static final long serialVersionUID = -404608263700304876L;
    public Long id;

    /**
     * 时间戳
     */
    public Long timeStamp;

    /**
     * user指明数据源
     */
    public Integer userId;

    public long duration;

    public int sportType;

    public int sportState;

    public float distance;

    public int calories;

    /**
     * Stays false after the no-arg constructor; the full constructor overwrites it.
     */
    public boolean valid = false;

    public int speedLevel;

    public int intensity;

    public MultipleSportEntity(Long id, Long timeStamp, Integer userId, long duration, int sportType, int sportState,
                               float distance, int calories, boolean valid, int speedLevel, int intensity) {
        this.id = id;
        this.timeStamp = timeStamp;
        this.userId = userId;
        this.duration = duration;
        this.sportType = sportType;
        this.sportState = sportState;
        this.distance = distance;
        this.calories = calories;
        this.valid = valid;
        this.speedLevel = speedLevel;
        this.intensity = intensity;
    }

    public MultipleSportEntity() {

    }

    @Override
    public Integer getUserId() {
        return userId;
    }

    @Override
    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public long getDuration() {
        return duration;
    }

    public Long getId() {
        return id;
    }

    public boolean isValid() {
        return valid;
    }

    public int getCalories() {
        return calories;
    }

    public float getDistance() {
        return distance;
    }

    /**
     * Returns speedLevel, so it yields whatever setSpeedLevel or setChartValue last stored;
     * sportState is read by getValid and getType.
     */
    public int getSportState() {
        return speedLevel;
    }

    public int getIntensity() {
        return intensity;
    }

    public int getSportType() {
        return sportType;
    }

    /**
     * Returns the int in sportState, not the boolean valid flag, which isValid reads.
     */
    public int getValid() {
        return sportState;
    }

    /**
     * Boxed and may be null, unlike getStartTime, which unboxes the same field.
     */
    public Long getTimeStampValue() {
        return timeStamp;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setSpeedLevel(int speedLevel) {
        this.speedLevel = speedLevel;
    }

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    /**
     * A state written here comes back through getValid and getType, not getSportState.
     */
    public void setSportState(int sportState) {
        this.sportState = sportState;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * Start of the sport in seconds (timeStamp).
     */
    public long getStartTime() {
        // Unboxing throws NullPointerException when timeStamp is null, e.g. on an entity built
        // with the no-arg constructor and never given setTimeStamp.
        return timeStamp;
    }

    /**
     * The sport type, stored in sportState like getValid reads it.
     */
    public int getType() {
        return sportState;
    }

    /**
     * End of the sport in seconds, stored in duration as the sync and upload code read it.
     */
    public void setEndTime(long endTime) {
        // Overwrites any length set by setDuration; getDuration then returns this end time.
        this.duration = endTime;
    }

    /**
     * Length of the sport in seconds, stored in sportType as the detail screens read it.
     */
    public void setSportTime(int sportTime) {
        // Replaces the sport type as well, e.g. setSportTime(1800) makes getSportType() return
        // 1800.
        this.sportType = sportTime;
    }

    /**
     * Average heart rate from the chart, stored in speedLevel (read by getSportState).
     */
    public void setChartValue(int chartValue) {
        // Shares speedLevel with setSpeedLevel, so whichever runs last is what getSportState
        // returns.
        this.speedLevel = chartValue;
    }
}
