package com.valvivia.zmoofit.util;

import android.content.res.Resources;

/**
 * 温度单位转换工具类
 * <p>
 * Temperatures are stored in Celsius; these give the Fahrenheit values and texts.
 */
public class TempChangeUtil {

    public static final String FAHRENHEIT_UNIT = "℉";

    public static float celsiusToFahrenheit(float celsius) {
        return celsius * 9f / 5f + 32f;
    }

    /**
     * Rounded to whole degrees: 37 °C gives 99.
     */
    public static int celsiusToFahrenheitInt(float celsius) {
        return Math.round(celsiusToFahrenheit(celsius));
    }

    /**
     * Fahrenheit rounded to one decimal: 36.5 °C gives 97.7.
     */
    public static float convertTemperature(float celsius) {
        return Math.round(celsiusToFahrenheit(celsius) * 10f) / 10f;
    }

    /**
     * The Fahrenheit value of convertTemperature followed by the unit, e.g. "97.7℉".
     */
    public static String getTemperatureText(float celsius, Resources resources) {
        return String.valueOf(convertTemperature(celsius)) + FAHRENHEIT_UNIT;
    }

    public static String getFahrenheitText(float celsius, Resources resources) {
        return getTemperatureText(celsius, resources);
    }
}
