/*
 * Display states a calendar day can be drawn in.
 */
package com.veldetra.calendar.custom;

public enum Status {
    Normal,
    Choose,
    TODAY,
    Ovulation,
    FertilePeriod,
    Menstruation,
    PredictPeriod,
    None,
    DATA,
    FUTURE,
    RESET,
    WORK;

    /**
     * Builds a fresh array of all twelve constants in declaration order.
     */
    public static Status[] copyValues() {
        return new Status[]{Normal, Choose, TODAY, Ovulation, FertilePeriod, Menstruation, PredictPeriod, None, DATA, FUTURE, RESET, WORK};
    }
}
