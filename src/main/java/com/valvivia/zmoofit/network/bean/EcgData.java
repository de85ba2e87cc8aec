package com.valvivia.zmoofit.network.bean;

/**
 * ECG record exchanged with the server; value is the reading the watch reports.
 */
public class EcgData extends BaseNetHealthData {
    private Integer value;

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }
}
