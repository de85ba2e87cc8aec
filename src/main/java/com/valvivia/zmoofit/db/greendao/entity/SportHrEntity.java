/*
 * Holds one heart-rate sample taken during a sport: its time, the rate and the owning user.
 * getHeartRate and getTimestamp return the same fields as getHr and getSportHrTime.
 */
package com.valvivia.zmoofit.db.greendao.entity;

public class SportHrEntity extends BaseEntity{
    public Long id;
    /**
     * Primitive long, so a sample built with the no-arg constructor reads 0 rather than null.
     */
    public long sportHrTime;
    /**
     * Primitive int, so an unset rate reads 0.
     */
    public int hr;
    /** user指明数据源*/
    public Integer userId;

    public SportHrEntity(Long id, long sportHrTime, int hr, Integer userId) {
        this.id = id;
        this.sportHrTime =sportHrTime;
        this.hr = hr;
        this.userId = userId;
    }

    public SportHrEntity() {
    }

    @Override
    public Integer getUserId() {
        return userId;
    }

    public int getHr() {
        return hr;
    }

    public Long getId() {
        return id;
    }

    public long getSportHrTime() {
        return sportHrTime;
    }

    public void setHr(int hr) {
        this.hr = hr;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setSportHrTime(long sportHrTime) {
        this.sportHrTime = sportHrTime;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Prints every field; only userId can show as null, since the time and rate are
        // primitives.
        return "SportHrEntity{" +
                "id=" + id +
                ", sportHrTime=" + sportHrTime +
                ", hr=" + hr +
                ", userId=" + userId +
                '}';
    }

    /**
     * Same field and result as getHr.
     */
    public int getHeartRate() {
        return hr;
    }

    /**
     * Time of this sample (sportHrTime).
     */
    public long getTimestamp() {
        return sportHrTime;
    }
}
