package com.valvivia.zmoofit.util;

import com.valvivia.zmoofit.db.DataManager;

/**
 * 公制/英制单位转换工具类
 */
public class UnitChangeUtil {

    public static final float CM_PER_INCH = 2.54f;
    public static final float LB_PER_KG = 2.2046f;
    public static final float MILE_PER_KM = 0.6214f;

    public static int cmToInch(int cm) {
        return Math.round(cm / CM_PER_INCH);
    }

    public static int inchToCm(int inch) {
        return Math.round(inch * CM_PER_INCH);
    }

    public static int kgToLb(int kg) {
        return Math.round(kg * LB_PER_KG);
    }

    public static int lbToKg(int lb) {
        return Math.round(lb / LB_PER_KG);
    }

    public static int toBritishHeight(int cm) {
        return cmToInch(cm);
    }

    public static int toBritishWeight(int kg) {
        return kgToLb(kg);
    }

    /**
     * A distance in metres in the unit the user chose: kilometres, or miles for the imperial
     * setting.
     */
    public static float toDistanceUnit(float meters) {
        float km = meters / 1000f;
        return DataManager.isMetric() ? km : km * MILE_PER_KM;
    }

    public static float convertDistance(float meters) {
        return toDistanceUnit(meters);
    }
}
