/*
 * Holds one sleep record for a user: a timestamp, five Integer value slots and a details string.
 * Two accessor sets address the same slots: the field-named ones (getDeepSleep, setScore and the
 * rest) and the duration ones (setTotalTime, getTotalSleep and the rest). The duration ones store
 * each value one slot over from its name. A value must be read through the getter that shares its
 * field rather than the one whose name matches.
 */
package com.valvivia.zmoofit.db.greendao.entity;

public class SleepEntity extends BaseEntity {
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
     * 深度睡眠
     */
    public Integer deepSleep;

    /**
     * 浅度睡眠
     */
    public Integer lightSleep;

    /**
     * 清醒
     */
    public Integer awake;

    /**
     * REM
     */
    public Integer rem;

    /**
     * 分数
     */
    public Integer score;

    /**
     * 详情
     */
    public String details;

    /**
     * Arguments go straight to the same-named fields with no shifting, so a total passed here as
     * deepSleep is what getTotalSleep returns.
     */
    public SleepEntity(Long id, Long timeStamp, Integer userId, Integer deepSleep, Integer lightSleep, Integer awake,
                       Integer rem, Integer score, String details) {
        this.id = id;
        this.timeStamp = timeStamp;
        this.userId = userId;
        this.deepSleep = deepSleep;
        this.lightSleep = lightSleep;
        this.awake = awake;
        this.rem = rem;
        this.score = score;
        this.details = details;
    }

    public SleepEntity() {

    }

    @Override
    public Integer getUserId() {
        return userId;
    }

    @Override
    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public Integer getRem() {
        return rem;
    }

    /**
     * Holds deep sleep when the record was filled through setDeepTime.
     */
    public Integer getLightSleep() {
        return lightSleep;
    }

    public Long getId() {
        return id;
    }

    /**
     * Holds light sleep when the record was filled through setLightTime.
     */
    public Integer getAwake() {
        return awake;
    }

    /**
     * Holds nap time when the record was filled through setNapTime.
     */
    public Integer getScore() {
        return score;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    /**
     * Returns total sleep when the record was filled through setTotalTime, since that setter
     * writes here.
     */
    public Integer getDeepSleep() {
        return deepSleep;
    }

    public void setRem(Integer rem) {
        this.rem = rem;
    }

    public void setLightSleep(Integer lightSleep) {
        this.lightSleep = lightSleep;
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

    public void setId(Long id) {
        this.id = id;
    }

    public void setAwake(Integer awake) {
        this.awake = awake;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public void setDeepSleep(Integer deepSleep) {
        this.deepSleep = deepSleep;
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

    /**
     * timeStamp unboxed; the record must have one.
     */
    public long getTimestamp() {
        // Throws NullPointerException when timeStamp is null.
        return timeStamp;
    }

    /**
     * Total sleep; stored in deepSleep like SleepParser and SleepDataManager do.
     */
    public Integer getTotalSleep() {
        // Example: after setTotalTime(420) and setDeepTime(90), getTotalSleep() returns 420 and
        // getLightSleep() returns 90.
        return deepSleep;
    }

    /**
     * Awake time; stored in rem.
     */
    public Integer getAwakeSleep() {
        // Same field and result as getRem.
        return rem;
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
     * Stored slots: total in deepSleep, deep in lightSleep, light in awake, awake in rem,
     * nap (small sleep) in score.
     */
    public void setTotalTime(int totalTime) {
        this.deepSleep = totalTime;
    }

    /**
     * Writes lightSleep, so getDeepSleep does not see this value.
     */
    public void setDeepTime(int deepTime) {
        this.lightSleep = deepTime;
    }

    public void setLightTime(int lightTime) {
        this.awake = lightTime;
    }

    public void setAwakeTime(int awakeTime) {
        this.rem = awakeTime;
    }

    /**
     * Shares score with setScore, so whichever runs last is what getScore returns.
     */
    public void setNapTime(int napTime) {
        this.score = napTime;
    }
}
