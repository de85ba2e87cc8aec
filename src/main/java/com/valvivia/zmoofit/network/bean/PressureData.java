package com.valvivia.zmoofit.network.bean;

/**
 * Pressure (stress) record exchanged with the server; value is the pressure level.
 */
public class PressureData extends BaseNetHealthData {
    private Integer value;

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }
}
