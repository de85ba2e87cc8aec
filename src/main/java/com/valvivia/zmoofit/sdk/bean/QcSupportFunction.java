/*
 * Each capability is a public boolean, false until set, plus an int maxWatchFace at 0. Nothing
 * here ties the flags together, so callers test each one on its own.
 */
package com.valvivia.zmoofit.sdk.bean;

/**
 * 手表当前支持的功能
 */
public class QcSupportFunction {

    /**
     * 是否支持测温功能
     */
    public boolean supportTemperature;
    /**
     * 支持其他格式的表盘
     */
    public boolean supportPlate;
    /**
     * 支持经期功能
     */
    public boolean supportMenstruation;
    /**
     * 支持自定义表盘
     */
    public boolean supportCustomWallpaper;
    /**
     *  支持血氧
     */
    public boolean supportBloodOxygen;
    /**
     *  支持血压
     */
    public boolean supportBloodPressure;
    /**
     *  支持新特性功能列表
     */
    public boolean supportFeature;
    /**
     *  支持一键体检功能
     */
    public boolean supportOneKeyCheck;
    /**
     *  支持同步天气
     */
    public boolean supportWeather;

    /**
     *  支持新睡眠协议功能
     */
    public boolean supportNewSleepProtocol;

    /**
     * The only numeric field here, 0 until assigned.
     */
    public int maxWatchFace;

    @Override
    public String toString() {
        // Labels carry an m prefix that the field names lack, which matters when searching logs.
        return "QcSupportFunction{" +
                "mSupportTemperature=" + supportTemperature +
                ", mSupportPlate=" + supportPlate +
                ", mSupportMenstruation=" + supportMenstruation +
                ", mSupportCustomWallpaper=" + supportCustomWallpaper +
                ", mSupportBloodOxygen=" + supportBloodOxygen +
                ", mSupportBloodPressure=" + supportBloodPressure +
                ", mSupportFeature=" + supportFeature +
                ", mSupportOneKeyCheck=" + supportOneKeyCheck +
                ", mSupportWeather=" + supportWeather +
                ", mSupportNewSleepProtocol=" + supportNewSleepProtocol +
                ", mMaxWatchFace=" + maxWatchFace +
                '}';
    }
}
