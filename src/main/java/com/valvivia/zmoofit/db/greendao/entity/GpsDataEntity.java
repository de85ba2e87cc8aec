/*
 * Plain data holder for one stored location point: latitude, longitude and altitude as doubles, a
 * collect time, a validity flag, a timestamp, owning user id and nullable id key. It redeclares
 * timeStamp and userId but has no details field and does not override getDetails. So getDetails
 * returns the inherited base field, which nothing here sets.
 */
package com.valvivia.zmoofit.db.greendao.entity;

public class GpsDataEntity extends BaseEntity {

    public Long id;
    public Long timeStamp;
    public Integer userId;
    /**
     * Primitive coordinates default to 0.0 and cannot be null, so an unset point reads as 0.0,0.0.
     */
    public double latitude;
    public double longitude;
    public double altitude;
    public long collectTime;
    /**
     * Points are invalid until setValid(true) or the full constructor marks them.
     */
    public boolean valid = false;

    @Override
    public Integer getUserId() {
        return this.userId;
    }

    @Override
    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public GpsDataEntity(Long id, Long timeStamp, Integer userId, double latitude, double longitude, double altitude, long collectTime, boolean valid) {
        this.id = id;
        this.timeStamp = timeStamp;
        this.userId = userId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.collectTime = collectTime;
        this.valid = valid;
    }

    public GpsDataEntity() {
    }

    public double getAltitude() {
        return this.altitude;
    }

    public Long getId() {
        return this.id;
    }

    public boolean isValid() {
        return this.valid;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public long getCollectTime() {
        return this.collectTime;
    }

    public Long getTimeStamp() {
        return this.timeStamp;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setCollectTime(long collectTime) {
        this.collectTime = collectTime;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * Position as "latitude,longitude", e.g. "22.5,113.9".
     */
    public String getLocation() {
        // Double.toString formats each part, so a nonzero value under 0.001 in size switches to
        // exponent form, e.g. 0.0001 gives "1.0E-4".
        return latitude + "," + longitude;
    }

    /**
     * Time of this point (collectTime); timeStamp is the start of its sport.
     */
    public long getTimestamp() {
        return collectTime;
    }
}
