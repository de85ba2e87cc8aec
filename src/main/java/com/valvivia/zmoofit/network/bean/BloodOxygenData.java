package com.valvivia.zmoofit.network.bean;

/**
 * Blood oxygen record exchanged with the server; value is the reading in percent.
 */
public class BloodOxygenData extends BaseNetHealthData {
    private Integer value;

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }
}
