/*
 * Carries one sync response: a list of records for each measured metric plus a TimeStampParam,
 * exposed through plain getters and setters. Nothing is initialized, so each getter returns null
 * until its setter has run, and callers must check for that. Getters hand out the stored list
 * itself and setters keep the reference they are given, so changes made on either side are shared
 * with this object.
 */
package com.valvivia.zmoofit.network.resp;

import com.valvivia.zmoofit.network.bean.BloodOxygenData;
import com.valvivia.zmoofit.network.bean.BloodPressureData;
import com.valvivia.zmoofit.network.bean.BloodSugarData;
import com.valvivia.zmoofit.network.bean.EcgData;
import com.valvivia.zmoofit.network.bean.HeartRateData;
import com.valvivia.zmoofit.network.bean.PressureData;
import com.valvivia.zmoofit.network.bean.SleepData;
import com.valvivia.zmoofit.network.bean.StepData;
import com.valvivia.zmoofit.network.bean.TemperatureData;
import com.valvivia.zmoofit.network.bean.TimeStampParam;

import java.util.List;

public class RespSync {

    /**
     * One list per metric; a metric never set reads as null, which is a different state from an
     * empty list.
     */
    private List<BloodOxygenData> bloodOxygenData;
    private List<BloodPressureData> bloodPressureData;
    private List<BloodSugarData> bloodSugarData;
    private List<EcgData> ecgData;
    private List<HeartRateData> heartRateData;
    private List<PressureData> pressureData;
    private List<SleepData> sleepData;
    private List<StepData> stepData;
    private List<TemperatureData> temperatureData;
    /**
     * A single value for the whole object, not one per list; null until setTimeStamp runs.
     */
    private TimeStampParam timeStamp;

    public List<BloodOxygenData> getBloodOxygenData() {
        return bloodOxygenData;
    }

    public List<BloodPressureData> getBloodPressureData() {
        return bloodPressureData;
    }

    public List<BloodSugarData> getBloodSugarData() {
        return bloodSugarData;
    }

    public List<EcgData> getEcgData() {
        return ecgData;
    }

    public List<HeartRateData> getHeartRateData() {
        return heartRateData;
    }

    public List<PressureData> getPressureData() {
        return pressureData;
    }

    public List<SleepData> getSleepData() {
        return sleepData;
    }

    public List<StepData> getStepData() {
        return stepData;
    }

    public List<TemperatureData> getTemperatureData() {
        return temperatureData;
    }

    public TimeStampParam getTimeStamp() {
        return timeStamp;
    }

    /**
     * Setters accept null, which puts that metric back into the unset state the getters report.
     */
    public void setBloodOxygenData(List<BloodOxygenData> bloodOxygenData) {
        this.bloodOxygenData = bloodOxygenData;
    }

    public void setBloodPressureData(List<BloodPressureData> bloodPressureData) {
        this.bloodPressureData = bloodPressureData;
    }

    public void setBloodSugarData(List<BloodSugarData> bloodSugarData) {
        this.bloodSugarData = bloodSugarData;
    }

    public void setEcgData(List<EcgData> ecgData) {
        this.ecgData = ecgData;
    }

    public void setHeartRateData(List<HeartRateData> heartRateData) {
        this.heartRateData = heartRateData;
    }

    public void setPressureData(List<PressureData> pressureData) {
        this.pressureData = pressureData;
    }

    public void setSleepData(List<SleepData> sleepData) {
        this.sleepData = sleepData;
    }

    public void setStepData(List<StepData> stepData) {
        this.stepData = stepData;
    }

    public void setTemperatureData(List<TemperatureData> temperatureData) {
        this.temperatureData = temperatureData;
    }

    public void setTimeStamp(TimeStampParam timeStamp) {
        this.timeStamp = timeStamp;
    }
}
