/*
 * Codes the temperature unit used for weather, Celsius as 0 and Fahrenheit as 1, and turns a code
 * back into its unit.
 */
package com.veldetra.sdk.bean.constans;

/**
 * 天气温度单位enum
 *
 */
public enum WeatherEnum implements IConstantsEnum {

    CELSIUS(0, "摄氏度"),
    FAHRENHEIT(1, "华氏度");

    private int value;
    private String remark;
    WeatherEnum(int value, String remark) {
        this.value = value;
        this.remark = remark;
    }

    /**
     * Loops over both constants; 1 returns FAHRENHEIT, and any value other than 0 or 1 returns
     * null rather than a default unit.
     */
    public static WeatherEnum getWeatherByValue(int value) {
        WeatherEnum[] values = values();
        for (WeatherEnum value1 : values) {
            if (value1.getValue() == value) {
                return value1;
            }
        }
        return null;
    }

    @Override
    public String getRemark() {
        return remark;
    }

    @Override
    public int getValue() {
        return value;
    }

    @Override
    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
