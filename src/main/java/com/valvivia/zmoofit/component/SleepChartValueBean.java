/*
 * One sleep segment: a stage type and a duration that drawChart uses as a width weight. getLevel
 * maps types 0 to 3 to chart rows 0 to 3 and any other type to row 0.
 */
package com.valvivia.zmoofit.component;

public class SleepChartValueBean {
    public int duration;
    public int type;   // 状态

    /**
     * Arguments come type first, then duration.
     */
    public SleepChartValueBean(int type, int duration) {
        this.duration = duration;
        this.type = type;
    }

    public int getLevel() {
        switch (type) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            default:
                return 0;
        }
    }

    public int getType() {
        return type;
    }

    public int getDuration() {
        return duration;
    }
}
