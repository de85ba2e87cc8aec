package com.valvivia.zmoofit.network.bean;

/**
 * Heart rate record exchanged with the server: average, maximum and minimum of the period plus the
 * details, once and allDay texts of BaseNetHealthData.
 */
public class HeartRateData extends BaseNetHealthData {
    private Integer avg;
    private Integer max;
    private Integer min;

    public Integer getAvg() {
        return avg;
    }

    public Integer getMax() {
        return max;
    }

    public Integer getMin() {
        return min;
    }

    public void setAvg(Integer avg) {
        this.avg = avg;
    }

    public void setMax(Integer max) {
        this.max = max;
    }

    public void setMin(Integer min) {
        this.min = min;
    }
}
