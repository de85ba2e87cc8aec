package com.valvivia.zmoofit.network.bean;

/**
 * Blood sugar record exchanged with the server; value is the glucose reading.
 */
public class BloodSugarData extends BaseNetHealthData {
    private Float value;

    public Float getValue() {
        return value;
    }

    public void setValue(Float value) {
        this.value = value;
    }
}
