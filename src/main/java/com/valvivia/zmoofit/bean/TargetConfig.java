/*
 * Keeps the daily goals: a step count and sleep in minutes, defaulting to 10000 steps and 480
 * minutes.
 */
package com.valvivia.zmoofit.bean;

public class TargetConfig {
    /**
     * 步数目标，默认10000
     */
    private int step;

    /**
     * 睡眠目标 (单位:min 默认8小时=480）
     */
    private int sleep;

    public TargetConfig() {
        this(10000, 8 * 60);
    }

    public TargetConfig(int step, int sleep) {
        this.step = step;
        this.sleep = sleep;
    }

    public int getSleep() {
        return sleep;
    }

    public int getStep() {
        return step;
    }

    public void setSleep(int sleep) {
        this.sleep = sleep;
    }

    /**
     * Example: hour 7, min 30 gives 450; there is no range check, so min 90 simply adds 90
     * minutes.
     */
    public void setSleep(int hour, int min) {
        sleep = hour * 60 + min;
    }

    public void setStep(int step) {
        this.step = step;
    }

    @Override
    public String toString() {
        return "TargetConfig{" +
                "step=" + step +
                ", sleep=" + sleep +
                '}';
    }
}
