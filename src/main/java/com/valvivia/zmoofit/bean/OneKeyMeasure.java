/*
 * Holds the result of one combined measurement: hr, bo, sbp and dbp, a score, a fatigue value and
 * two times. Every field is filled one at a time through setters, and toString prints all eight
 * for logging.
 */
package com.valvivia.zmoofit.bean;

public class OneKeyMeasure {
    private int hr;
    private int bo;
    private int sbp;
    private int dbp;
    private int score;
    private int fatigue;
    /**
     * Boxed Long, so it is null until set, and unboxing it into a long before then throws
     * NullPointerException.
     */
    private Long lastTime;
    /**
     * Primitive long, so it reads 0 rather than null until set.
     */
    private long lastMeasureTime;

    public int getBo() {
        return bo;
    }

    public int getDbp() {
        return dbp;
    }

    public int getFatigue() {
        return fatigue;
    }

    public int getHr() {
        return hr;
    }

    public long getLastMeasureTime() {
        return lastMeasureTime;
    }

    /**
     * May return null; check before unboxing.
     */
    public Long getLastTime() {
        return lastTime;
    }

    public int getSbp() {
        return sbp;
    }

    public int getScore() {
        return score;
    }

    public void setBo(int bo) {
        this.bo = bo;
    }

    public void setDbp(int dbp) {
        this.dbp = dbp;
    }

    public void setFatigue(int fatigue) {
        this.fatigue = fatigue;
    }

    public void setHr(int hr) {
        this.hr = hr;
    }

    public void setLastMeasureTime(long lastMeasureTime) {
        this.lastMeasureTime = lastMeasureTime;
    }

    public void setLastTime(Long lastTime) {
        this.lastTime = lastTime;
    }

    public void setSbp(int sbp) {
        this.sbp = sbp;
    }

    public void setScore(int score) {
        this.score = score;
    }

    @Override
    public String toString() {
        return "OneKeyMeasure{" +
                "hr=" + hr +
                ", bo=" + bo +
                ", sbp=" + sbp +
                ", dbp=" + dbp +
                ", score=" + score +
                ", fatigue=" + fatigue +
                ", lastTime=" + lastTime +
                ", lastMeasureTime=" + lastMeasureTime +
                '}';
    }
}
