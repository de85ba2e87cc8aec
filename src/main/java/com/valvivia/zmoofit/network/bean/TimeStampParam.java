/*
 * Holds nine long timestamps, one per data kind: bloodOxygen, bloodPressure, step, heartRate,
 * sleep, bloodSugar, ecg, pressure and temperature. Each is a primitive long, so any one that is
 * never set reads as 0 rather than null. The class therefore cannot tell an unset value from a
 * real 0. Getters and setters are plain pass-throughs with no checks on range or order. The only
 * logic is toString.
 */
package com.valvivia.zmoofit.network.bean;

public class TimeStampParam {
    private long bloodOxygenTimeStamp;
    private long bloodPressureTimeStamp;
    private long stepTimeStamp;
    private long heartRateTimeStamp;
    private long sleepTimeStamp;
    private long bloodSugarTimeStamp;
    private long ecgTimeStamp;
    private long pressureTimeStamp;
    private long temperatureTimeStamp;

    public long getBloodOxygenTimeStamp() {
        return bloodOxygenTimeStamp;
    }

    public long getBloodPressureTimeStamp() {
        return bloodPressureTimeStamp;
    }

    public long getBloodSugarTimeStamp() {
        return bloodSugarTimeStamp;
    }

    public long getEcgTimeStamp() {
        return ecgTimeStamp;
    }

    public long getHeartRateTimeStamp() {
        return heartRateTimeStamp;
    }

    public long getPressureTimeStamp() {
        return pressureTimeStamp;
    }

    public long getSleepTimeStamp() {
        return sleepTimeStamp;
    }

    public long getStepTimeStamp() {
        return stepTimeStamp;
    }

    public long getTemperatureTimeStamp() {
        return temperatureTimeStamp;
    }

    public void setBloodOxygenTimeStamp(long bloodOxygenTimeStamp) {
        this.bloodOxygenTimeStamp = bloodOxygenTimeStamp;
    }

    public void setBloodPressureTimeStamp(long bloodPressureTimeStamp) {
        this.bloodPressureTimeStamp = bloodPressureTimeStamp;
    }

    public void setBloodSugarTimeStamp(long bloodSugarTimeStamp) {
        this.bloodSugarTimeStamp = bloodSugarTimeStamp;
    }

    public void setEcgTimeStamp(long ecgTimeStamp) {
        this.ecgTimeStamp = ecgTimeStamp;
    }

    public void setHeartRateTimeStamp(long heartRateTimeStamp) {
        this.heartRateTimeStamp = heartRateTimeStamp;
    }

    public void setPressureTimeStamp(long pressureTimeStamp) {
        this.pressureTimeStamp = pressureTimeStamp;
    }

    public void setSleepTimeStamp(long sleepTimeStamp) {
        this.sleepTimeStamp = sleepTimeStamp;
    }

    public void setStepTimeStamp(long stepTimeStamp) {
        this.stepTimeStamp = stepTimeStamp;
    }

    public void setTemperatureTimeStamp(long temperatureTimeStamp) {
        this.temperatureTimeStamp = temperatureTimeStamp;
    }

    /**
     * Prints all nine values in field declaration order, which differs from the alphabetical order
     * of the getters. With nothing set it yields TimeStampParam{bloodOxygenTimeStamp=0,
     * bloodPressureTimeStamp=0, ..., temperatureTimeStamp=0}. A field added to the class must also
     * be added here, or it will be missing from the output.
     */
    @Override
    public String toString() {
        return "TimeStampParam{" +
                "bloodOxygenTimeStamp=" + bloodOxygenTimeStamp +
                ", bloodPressureTimeStamp=" + bloodPressureTimeStamp +
                ", stepTimeStamp=" + stepTimeStamp +
                ", heartRateTimeStamp=" + heartRateTimeStamp +
                ", sleepTimeStamp=" + sleepTimeStamp +
                ", bloodSugarTimeStamp=" + bloodSugarTimeStamp +
                ", ecgTimeStamp=" + ecgTimeStamp +
                ", pressureTimeStamp=" + pressureTimeStamp +
                ", temperatureTimeStamp=" + temperatureTimeStamp +
                '}';
    }
}
