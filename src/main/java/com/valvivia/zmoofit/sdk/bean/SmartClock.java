/*
 * fromSdkClock copies the open flag, hour, minute, id and repeat array from the SDK clock into a
 * type-0 SmartClock. createUnset sets hour and minute to 0xff, outside the valid clock ranges, and
 * keeps id -1, the enabled flag and the weekday repeat pattern.
 */
package com.valvivia.zmoofit.sdk.bean;

/**
 * 闹钟 bean
 */
public class SmartClock extends BaseSmartClock {

    public SmartClock() {
        super(0);
    }

    public static SmartClock fromSdkClock(com.veldetra.sdk.bean.SmartClock clock) {
        SmartClock smartClock = new SmartClock();
        smartClock.setEnable(clock.isOpen());
        smartClock.setHour(clock.getHour());
        smartClock.setMinute(clock.getMinute());
        smartClock.setId(clock.getId());
        smartClock.setRepeatMode(clock.getRepeats());
        return smartClock;
    }

    public static SmartClock createUnset() {
        SmartClock smartClock = new SmartClock();
        smartClock.setHour(0xff);
        smartClock.setMinute(0xff);
        return smartClock;
    }
}
