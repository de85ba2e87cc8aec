/*
 * One entry in the card-edit list: a card type taken from the TYPE_ constants and a status that is
 * OPEN or CLOSE. The one-argument constructor sets status to OPEN. isStatus turns the int status
 * into a boolean, and setStatus stores any int unchecked.
 */
package com.valvivia.zmoofit.bean;

public class NewCardEdit {
    /**
     * Status values: 0 is CLOSE and 1 is OPEN.
     */
    public static final int CLOSE = 0;
    public static final int OPEN = 1;

    /**
     * Types 0 to 19 run in sequence; the 24-hour variants for pressure, BO and BP sit apart at 100
     * to 102.
     */
    public static final int TYPE_STEP = 0;
    public static final int TYPE_SLEEP = 1;
    public static final int TYPE_HR_24HOUR = 2;
    public static final int TYPE_HR_SINGLE = 3;
    public static final int TYPE_BP = 4;
    public static final int TYPE_BO = 5;
    public static final int TYPE_BLOOD_SUGAR = 6;
    public static final int TYPE_PRESSURE = 7;
    public static final int TYPE_ECG = 8;
    public static final int TYPE_BODY_TEMPERATURE = 9;
    public static final int TYPE_SPORT = 10;
    public static final int TYPE_CYCLE = 11;
    public static final int TYPE_EDIT_CARD = 12;
    public static final int TYPE_SCUBA_DIVING = 13;
    public static final int TYPE_SLEEP_EXPAND = 14;
    public static final int TYPE_ONE_MEASUREMENT = 15;
    public static final int TYPE_HRV = 16;
    public static final int TYPE_NO_MAP_SPORT = 17;
    public static final int TYPE_HRV_24HOUR = 18;
    public static final int TYPE_HRV_SINGLE = 19;

    public static final int TYPE_PRESSURE_24HOUR = 100;
    public static final int TYPE_BO_24HOUR = 101;
    public static final int TYPE_BP_24HOUR = 102;

    private int type;
    private int status;

    public NewCardEdit(int type) {
        // Chains to the two-argument constructor, so a card built with just a type starts as OPEN.
        this(type, OPEN);
    }

    public NewCardEdit(int type, int status) {
        this.type = type;
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public boolean isStatus() {
        // True only for 1; 0 and any other int, such as 2, give false.
        return status == OPEN;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }
}
