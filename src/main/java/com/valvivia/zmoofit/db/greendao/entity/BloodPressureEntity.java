/*
 * Plain data holder for one stored pressure reading: systolic and diastolic integers with a
 * details string, timestamp, owning user id and a nullable id key. getSbp, getDbp,
 * setSystolicPressure and setDiastolicPressure are aliases for the same two fields, and getTime
 * and getTimestamp both unbox timeStamp. Unlike BloodPressure24HourEntity it has no getData alias.
 */
package com.valvivia.zmoofit.db.greendao.entity;

public class BloodPressureEntity extends BaseEntity {

    public Long id;
    /**
     * Hides BaseEntity's timeStamp, details and userId; without the overrides below,
     * BaseEntity-typed callers would read the base fields, which this class never sets.
     */
    public Long timeStamp;
    public String details;
    public Integer userId;
    public Integer systolic;   //            收缩压
    public Integer diastolic;  //            舒张压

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

    /**
     * Order is userId, systolic, diastolic, unlike BloodPressure24HourEntity, which takes userId
     * after the pressures.
     */
    public BloodPressureEntity(Long id, Long timeStamp, Integer userId, Integer systolic, Integer diastolic, String details) {
        this.id = id;
        this.timeStamp = timeStamp;
        this.userId = userId;
        this.systolic = systolic;
        this.diastolic = diastolic;
        this.details = details;
    }

    public BloodPressureEntity() {
    }

    public Integer getDiastolic() {
        return this.diastolic;
    }

    public Long getId() {
        return this.id;
    }

    public Integer getSystolic() {
        return this.systolic;
    }

    public Long getTimeStamp() {
        return this.timeStamp;
    }

    public void setDiastolic(Integer diastolic) {
        this.diastolic = diastolic;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setSystolic(Integer systolic) {
        this.systolic = systolic;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * timeStamp unboxed; the record must have one.
     */
    public long getTime() {
        return timeStamp;
    }

    /**
     * timeStamp unboxed; the record must have one.
     */
    public long getTimestamp() {
        return timeStamp;
    }

    /**
     * Returns null when systolic was never set, so unboxing it into an int throws.
     */
    public Integer getSbp() {
        return systolic;
    }

    public Integer getDbp() {
        return diastolic;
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

    public void setSystolicPressure(int systolicPressure) {
        this.systolic = systolicPressure;
    }

    public void setDiastolicPressure(int diastolicPressure) {
        this.diastolic = diastolicPressure;
    }
}
