package com.valvivia.zmoofit.util;

/**
 * 运动目标全局设置
 * <p>
 * The goal chosen before a sport session: its kind and value (minutes for TIME, distance in the
 * shown unit for DISTANCE, kcal for CAL). A value of 0 means no goal.
 */
public class GlobalSetting {

    public enum Mode {
        TIME, DISTANCE, CAL
    }

    public static final Setting setting = new Setting();

    public static class Setting {
        public Mode goalType;
        public float goalValue;
    }

    public static void setSettings(Mode mode, float value) {
        setting.goalType = mode;
        setting.goalValue = value;
    }

    public static void reset() {
        setSettings(null, 0);
    }
}
