package com.valvivia.zmoofit.network.bean;

/**
 * Body temperature record exchanged with the server; value is the temperature.
 */
public class TemperatureData extends BaseNetHealthData {
    private Float value;

    public Float getValue() {
        return value;
    }

    public void setValue(Float value) {
        this.value = value;
    }
}
