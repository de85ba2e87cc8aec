/*
 * Maps single health readings to small integer categories using fixed thresholds; each method
 * depends only on its arguments.
 */
package com.valvivia.zmoofit.util;

public class MeasureUtil {

    // 0 正常, 1 偏高, 2 偏低
    public static int classifyGlucose(float glucose) {
        // Both bounds are inclusive: 3.9 and 7.8 count as normal, 7.81 is high and 3.89 is low.
        int state = 2;
        if (glucose >= 3.9F && glucose <= 7.8F) {
            state = 0;
        } else if (glucose > 7.8F) {
            state = 1;
        }
        return state;
    }

    // 0 正常(>=90), 1 70~89, 2 低于70
    public static int classifyOxygen(int oxygen) {
        int state = 2;
        if (oxygen >= 90) {
            state = 0;
        } else if (oxygen >= 70 && oxygen < 90) {
            state = 1;
        }
        return state;
    }

    // 0 正常, 1 偏高, 2 偏低
    public static int classifyBodyTemperature(float bodyTemperture) {
        int state = 2;
        if (bodyTemperture >= 36.0F && bodyTemperture <= 37.2F) {
            state = 0;
        } else if (bodyTemperture > 37.2F) {
            state = 1;
        }

        return state;
    }

    /**
     * Returns 0 only when systolic is 90–140 and diastolic is 60–90, both inclusive, and -1
     * otherwise. For example, 150/80 gives -1 because of the systolic value alone.
     */
    public static int classifyBloodPressure(int sbp, int dbp) {
        int state = -1;//-1表示异常血压
        if (sbp >= 90 && sbp <= 140 && dbp >= 60 && dbp <= 90) {
            state = 0;
        }

        return state;
    }

    // 0 正常, 1 过快, 2 过慢
    public static int classifyHeartRate(int heartRate) {
        int state = 2;

        if (heartRate >= 60 && heartRate <= 100) {
            state = 0;
        } else if (heartRate > 100) {
            state = 1;
        }

        return state;
    }

    /**
     * Buckets 1–29 as 0, 30–59 as 1 and 60–79 as 2; anything else, including 80 and above, gives
     * 3.
     */
    public static int classifyDuration(int duration) {
        int state = 0;
        if (duration >= 1 && duration <= 29) {
            state = 0;
        } else if (duration >= 30 && duration <= 59) {
            state = 1;
        } else if (duration >= 60 && duration <= 79) {
            state = 2;
        } else {
            state = 3;
        }
        return state;
    }

    /**
     * Upper bounds are exclusive: 118 gives 0, 119 gives 1, 158 gives 2, 178 gives 3, and 179 and
     * above give 4.
     */
    public static int classifyHeartRateZone(int heartRate) {
        int state = 1;
        if (heartRate < 119) {
            state = 0;
        } else if (heartRate < 139) {
            state = 1;
        } else if (heartRate < 159) {
            state = 2;
        } else if (heartRate < 179) {
            state = 3;
        } else {
            state = 4;
        }

        return state;
    }

    /**
     * 100 still gives 2 because the bound is 101; 101 and above give 3.
     */
    public static int classifyIndex(int index) {
        int state = 3;
        if (index < 30) {
            state = 0;
        } else if (index < 60) {
            state = 1;
        } else if (index < 101) {
            state = 2;
        } else {
            state = 3;
        }
        return state;
    }
}
