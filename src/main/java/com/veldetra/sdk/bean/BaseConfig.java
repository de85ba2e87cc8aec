/*
 * Deprecated configuration holder. Static constants give int codes for unit system, time format,
 * brightness, language, display style, wear side and weather unit. Instance fields store the
 * chosen values through plain accessors that accept any int, not only those constants.
 */
package com.veldetra.sdk.bean;

@Deprecated
public class BaseConfig {
    /**
     * Unit system codes. Because unitSy defaults to 0, a fresh instance reads as UNIT_METRIC.
     */
    public static final int UNIT_METRIC = 0;
    public static final int UNIT_IMPERIAL = 1;

    /**
     * Time format codes. timeSy defaults to 0, which equals TIME_24, so a new instance reads as
     * the 24-hour setting.
     */
    public static final int TIME_24 = 0;
    public static final int TIME_12 = 1;

    /**
     * Flags for raise, the only boolean field. Its default of false equals SWITCH_OFF.
     */
    public static final boolean SWITCH_OFF = false;
    public static final boolean SWITCH_ON = true;


    /**
     * Brightness levels 0 through 4. setBrightness neither clamps nor rejects values outside this
     * range.
     */
    public static final int BRIGHTNESS_0 = 0;
    public static final int BRIGHTNESS_1 = 1;
    public static final int BRIGHTNESS_2 = 2;
    public static final int BRIGHTNESS_3 = 3;
    public static final int BRIGHTNESS_4 = 4;


    /**
     * Codes 0x00 to 0x0D each name one language. LANGUAGE_HK and LANGUAGE_ID use decimal 40 and
     * 41, and LANGUAGE_XHOSA is 0x1E.
     */
    public static final int LANGUAGE_EN = 0x00;
    public static final int LANGUAGE_ZH_CN = 0x01;
    public static final int LANGUAGE_JA = 0x02;
    public static final int LANGUAGE_KO = 0x03;
    public static final int LANGUAGE_DE = 0x04;
    public static final int LANGUAGE_FR = 0x05;
    public static final int LANGUAGE_ES = 0x06;
    public static final int LANGUAGE_AR = 0x07;
    public static final int LANGUAGE_RU = 0x08;
    public static final int LANGUAGE_ZH_HK = 0x09;
    public static final int LANGUAGE_IT = 0x0A;
    public static final int LANGUAGE_PY = 0x0B;
    public static final int LANGUAGE_UK = 0x0C;
    public static final int LANGUAGE_HI = 0x0D;
    public static final int LANGUAGE_HK = 40;
    public static final int LANGUAGE_ID = 41;
    /**
     * This constant and every one after it down to LANGUAGE_SD, apart from LANGUAGE_XHOSA, equal
     * 0x0E. A stored language of 14 therefore matches all of them under == and cannot be traced
     * back to one constant.
     */
    public static final int LANGUAGE_CT = 0x0E;
    public static final int LANGUAGE_XHOSA = 0x1E;
    public static final int LANGUAGE_BLR = 0x0E;
    public static final int LANGUAGE_BL = 0x0E;
    public static final int LANGUAGE_DT = 0x0E;
    public static final int LANGUAGE_PL = 0x0E;
    public static final int LANGUAGE_ESN = 0x0E;
    public static final int LANGUAGE_IDE = 0x0E;
    public static final int LANGUAGE_CZR = 0x0E;
    public static final int LANGUAGE_LTI = 0x0E;
    public static final int LANGUAGE_LT = 0x0E;
    public static final int LANGUAGE_VT = 0x0E;
    public static final int LANGUAGE_PS = 0x0E;
    public static final int LANGUAGE_GC = 0x0E;
    public static final int LANGUAGE_DM = 0x0E;
    public static final int LANGUAGE_SLA = 0x0E;
    public static final int LANGUAGE_HB = 0x0E;
    public static final int LANGUAGE_MA = 0x0E;
    public static final int LANGUAGE_URD = 0x0E;
    public static final int LANGUAGE_KM = 0x0E;
    public static final int LANGUAGE_SKA = 0x0E;
    public static final int LANGUAGE_RIA = 0x0E;
    public static final int LANGUAGE_HG = 0x0E;
    public static final int LANGUAGE_TK = 0x0E;
    public static final int LANGUAGE_TAI = 0x0E;
    public static final int LANGUAGE_SD = 0x0E;
    /**
     * Display style codes. The default showStyle of 0 equals SHOW_STYLE_HOR.
     */
    public static final int SHOW_STYLE_HOR = 0;
    public static final int SHOW_STYLE_VER = 1;

    /**
     * Wear side codes. The default wearStyle of 0 equals WEAR_STYLE_LEFT.
     */
    public static final int WEAR_STYLE_LEFT = 0;
    public static final int WEAR_STYLE_RIGHT = 1;

    /**
     * Weather unit codes. The default weatherUnit of 0 equals WEATHER_UNIT_C.
     */
    public static final int WEATHER_UNIT_C = 0;
    public static final int WEATHER_UNIT_F = 1;


    private int unitSy;

    private int timeSy;

    private boolean raise;
    private int brightness;
    /**
     * brighttime is an int separate from brightness, and no constant range is defined for it here.
     */
    private int brighttime;

    private int language;

    /**
     * targetStep has no bounds check and defaults to 0.
     */
    private int targetStep;

    private int showStyle;

    private int wearStyle;

    private int weatherUnit;

    /**
     * hrMonitor24Hour is an int rather than a boolean, so the boolean SWITCH constants cannot be
     * assigned to it directly.
     */
    private int hrMonitor24Hour;


    public int getBrightness() {
        return brightness;
    }

    public int getBrighttime() {
        return brighttime;
    }

    public int getHrMonitor24Hour() {
        return hrMonitor24Hour;
    }


    public int getLanguage() {
        return language;
    }

    public int getShowStyle() {
        return showStyle;
    }

    public int getTargetStep() {
        return targetStep;
    }

    public int getTimeSy() {
        return timeSy;
    }

    public int getUnitSy() {
        return unitSy;
    }

    public int getWearStyle() {
        return wearStyle;
    }

    public int getWeatherUnit() {
        return weatherUnit;
    }

    public boolean isRaise() {
        return raise;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    public void setBrighttime(int brighttime) {
        this.brighttime = brighttime;
    }

    public void setHrMonitor24Hour(int hrMonitor24Hour) {
        this.hrMonitor24Hour = hrMonitor24Hour;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public void setRaise(boolean raise) {
        this.raise = raise;
    }

    public void setShowStyle(int showStyle) {
        this.showStyle = showStyle;
    }

    public void setTargetStep(int targetStep) {
        this.targetStep = targetStep;
    }

    public void setTimeSy(int timeSy) {
        this.timeSy = timeSy;
    }

    public void setUnitSy(int unitSy) {
        this.unitSy = unitSy;
    }

    public void setWearStyle(int wearStyle) {
        this.wearStyle = wearStyle;
    }

    public void setWeatherUnit(int weatherUnit) {
        this.weatherUnit = weatherUnit;
    }

    @Override
    public String toString() {
        return "BaseConfig{" +
                "unitSy=" + unitSy +
                ", timeSy=" + timeSy +
                ", raise=" + raise +
                ", brightness=" + brightness +
                ", brighttime=" + brighttime +
                ", language=" + language +
                ", targetStep=" + targetStep +
                ", showStyle=" + showStyle +
                ", wearStyle=" + wearStyle +
                ", weatherUnit=" + weatherUnit +
                ", hrMonitor24Hour=" + hrMonitor24Hour +
                '}';
    }
}
