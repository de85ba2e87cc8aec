/*
 * Holds the device settings and user profile as public fields with defaults, read and written
 * either directly or through getters and setters. Targets, body data, reminder flags, unit choices
 * and feature switches are plain values. Do-not-disturb periods, sedentary reminders, smart
 * messages and clocks are kept as strings. reset restores only part of the defaults, and toString
 * prints every field for logging.
 */
package com.valvivia.zmoofit.sdk.bean;

public class ConfigInfo {

    /**
     * Starts at -1, and reset writes -1 again; any other value comes from setLanguage or the
     * field.
     */
    public int language = -1;         // 语言
    /**
     * Starts at 1 and is not restored by reset.
     */
    public int hourly = 1;            // 小时制
    /**
     * The targets and body values have no range checks: setters store any int, including 0 or
     * negatives.
     */
    public int stepTarget = 10000;    // 运动目标
    public int sleepTarget = 480;     // 睡眠目标
    public int height = 175;          // 身高
    public int weight = 65;           // 体重
    public int sex = 0;               // 性别
    public int age = 18;              // 年龄
    /**
     * offScreenTime and displayTime are separate fields that both start at 5; setDisplayTime
     * changes only displayTime.
     */
    public int offScreenTime = 5;      // 息屏时间
    public boolean isScreenBright = true;
    public boolean isHighestRateReminder = true;
    public int displayTime = 5;          // 显示屏幕时间
    /**
     * highestRate and lowestRate start at 0 while both reminder flags start true.
     */
    public int highestRate;
    public boolean isLost;
    public boolean isLowestRateReminder = true;
    public int lowestRate;
    public boolean isChinese;

    /**
     * is24HourRate starts true and isBpDetection and isBoDetection start false, and reset puts all
     * three back to those values.
     */
    public boolean is24HourRate = true;        //心率方式
    public boolean isBpDetection = false;      //实时血压检测开关
    public boolean isBoDetection = false;      //实时血氧检测开关

    /**
     * These strings start null, but reset writes an empty string into longsitReminds, smartClocks
     * and smartMoyUteClocks, so readers must handle both null and empty; dndModes and smartMsgs
     * are left alone by reset.
     */
    public String dndModes;         // 免打扰时段
    public String longsitReminds;   // 久坐提醒
    public String smartMsgs;        // 智能信息

    public String smartMoyUteClocks;
    public String smartClocks;           // 智能闹钟

    /**
     * isMetric and the two step lengths are stored independently; setMetric changes neither length
     * nor any other value.
     */
    public boolean isMetric = true;      // 公制
    public int stepLengthCm = 70;
    public int stepLengthIn = 120;

    /**
     * Both start at 0xff, unlike the other ints here.
     */
    public int handWear = 0xff;         // 佩戴手
    public int showStyle = 0xff;       // 显示样式
    public int tempPosition = 0;          // 温度检测位置
    public boolean isClassroomMode = false;        // 课堂模式
    public int dateFormat = 0;         // 日期格式
    public int sportMode = 0;          // 运动模式
    /**
     * These flags start false and are not touched by reset.
     */
    public boolean isNotifyOn;         // 消息通知
    public boolean isAutoSyncOn;       // 自动同步
    public boolean isCallRemindOn;     // 来电提醒
    public boolean isFindPhoneOn;      // 查找手机
    public boolean isDoubleClickOn;    // 双击亮屏
    public boolean isNightModeOn;      // 夜间模式

    /**
     * Leaves every field at its declared default.
     */
    public ConfigInfo() {
    }

    public void setDndModes(String dndModes) {
        this.dndModes = dndModes;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setHourly(int hourly) {
        this.hourly = hourly;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public void setLongsitReminds(String longsitReminds) {
        this.longsitReminds = longsitReminds;
    }

    public void setMetric(boolean metric) {
        isMetric = metric;
    }

    public void setScreenBright(boolean screenBright) {
        isScreenBright = screenBright;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSleepTarget(int sleepTarget) {
        this.sleepTarget = sleepTarget;
    }

    public void setSmartClocks(String smartClocks) {
        this.smartClocks = smartClocks;
    }

    public void setSmartMoyUteClocks(String smartMoyUteClocks) {
        this.smartMoyUteClocks = smartMoyUteClocks;
    }

    public void setStepTarget(int stepTarget) {
        this.stepTarget = stepTarget;
    }

    public void setTempPosition(int tempPosition) {
        this.tempPosition = tempPosition;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getDateFormat() {
        return dateFormat;
    }

    public int getDisplayTime() {
        return displayTime;
    }

    public String getDndModes() {
        return dndModes;
    }

    public int getHourly() {
        return hourly;
    }

    public int getLanguage() {
        return language;
    }

    public String getLongsitReminds() {
        return longsitReminds;
    }

    public int getSleepTarget() {
        return sleepTarget;
    }

    public String getSmartClocks() {
        return smartClocks;
    }

    public String getSmartMoyUteClocks() {
        return smartMoyUteClocks;
    }

    public int getStepTarget() {
        return stepTarget;
    }

    public int getTempPosition() {
        return tempPosition;
    }

    public boolean is24HourRate() {
        return is24HourRate;
    }

    public boolean isBoDetection() {
        return isBoDetection;
    }

    public boolean isBpDetection() {
        return isBpDetection;
    }

    /**
     * True for the default tempPosition of 0.
     */
    public boolean isTempPositionZero() {
        return tempPosition == 0;
    }

    public boolean isClassroomMode() {
        return isClassroomMode;
    }

    public boolean isMetric() {
        return isMetric;
    }

    public boolean isScreenBright() {
        return isScreenBright;
    }

    /**
     * Restores only the fields below; targets, body data, units, hourly, dndModes, smartMsgs and
     * every flag from isClassroomMode down keep their current values.
     */
    public void reset() {
        this.longsitReminds = "";
        this.language = -1;
        this.isScreenBright = true;
        this.is24HourRate = true;
        this.isBpDetection = false;
        this.isBoDetection = false;

        this.smartClocks = "";
        this.smartMoyUteClocks = "";
    }

    public void setIs24HourRate(boolean is24HourRate) {
        this.is24HourRate = is24HourRate;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setBoDetection(boolean BoDetection) {
        isBoDetection = BoDetection;
    }

    public void setBpDetection(boolean bpDetection) {
        isBpDetection = bpDetection;
    }

    public void setClassroomMode(boolean classroomMode) {
        isClassroomMode = classroomMode;
    }

    public void setDateFormat(int dateFormat) {
        this.dateFormat = dateFormat;
    }

    public void setDisplayTime(int displayTime) {
        this.displayTime = displayTime;
    }

    public void setSportMode(int sportMode) {
        this.sportMode = sportMode;
    }

    public boolean isNotifyOn() {
        return isNotifyOn;
    }

    /**
     * Writes isNotifyOn, which isNotifyOn() reads back, so the setter and getter names differ.
     */
    public void setMessageOn(boolean messageOn) {
        isNotifyOn = messageOn;
    }

    /**
     * isAutoSyncOn, isCallRemindOn, isDoubleClickOn and isNightModeOn are written by these setters
     * and can be read through their public fields.
     */
    public void setAutoSyncOn(boolean autoSyncOn) {
        isAutoSyncOn = autoSyncOn;
    }

    public void setCallRemindOn(boolean callRemindOn) {
        isCallRemindOn = callRemindOn;
    }

    public boolean isFindPhoneOn() {
        return isFindPhoneOn;
    }

    public void setDoubleClickOn(boolean doubleClickOn) {
        isDoubleClickOn = doubleClickOn;
    }

    public void setNightModeOn(boolean nightModeOn) {
        isNightModeOn = nightModeOn;
    }

    @Override
    public String toString() {
        return "ConfigInfo{" +
                "language=" + language +
                ", hourly=" + hourly +
                ", stepTarget=" + stepTarget +
                ", sleepTarget=" + sleepTarget +
                ", height=" + height +
                ", weight=" + weight +
                ", sex=" + sex +
                ", age=" + age +
                ", offScreenTime=" + offScreenTime +
                ", isScreenBright=" + isScreenBright +
                ", isHighestRateReminder=" + isHighestRateReminder +
                ", displayTime=" + displayTime +
                ", highestRate=" + highestRate +
                ", isLost=" + isLost +
                ", isLowestRateReminder=" + isLowestRateReminder +
                ", lowestRate=" + lowestRate +
                ", isChinese=" + isChinese +
                ", is24HourRate=" + is24HourRate +
                ", isBpDetection=" + isBpDetection +
                ", isBoDetection=" + isBoDetection +
                ", dndModes='" + dndModes + '\'' +
                ", longsitReminds='" + longsitReminds + '\'' +
                ", smartMsgs='" + smartMsgs + '\'' +
                ", smartMoyUteClocks='" + smartMoyUteClocks + '\'' +
                ", smartClocks='" + smartClocks + '\'' +
                ", isMetric=" + isMetric +
                ", stepLengthCm=" + stepLengthCm +
                ", stepLengthIn=" + stepLengthIn +
                ", handWear=" + handWear +
                ", showStyle=" + showStyle +
                ", tempPosition=" + tempPosition +
                ", isClassroomMode=" + isClassroomMode +
                ", dateFormat=" + dateFormat +
                ", sportMode=" + sportMode +
                ", isNotifyOn=" + isNotifyOn +
                ", isAutoSyncOn=" + isAutoSyncOn +
                ", isCallRemindOn=" + isCallRemindOn +
                ", isFindPhoneOn=" + isFindPhoneOn +
                ", isDoubleClickOn=" + isDoubleClickOn +
                ", isNightModeOn=" + isNightModeOn +
                '}';
    }
}
