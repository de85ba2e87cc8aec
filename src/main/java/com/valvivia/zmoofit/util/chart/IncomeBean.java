/*
 * Holds one chart point: a trade date as a long and a double value, which MPChart plots by list
 * position, not by date.
 */
package com.valvivia.zmoofit.util.chart;

public class IncomeBean {
    public long tradeDate;
    public double value;

    public IncomeBean(long tradeDate, double value) {
        this.tradeDate = tradeDate;
        this.value = value;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "IncomeBean{" +
                "tradeDate='" + tradeDate + '\'' +
                ", value=" + value +
                '}';
    }
}
