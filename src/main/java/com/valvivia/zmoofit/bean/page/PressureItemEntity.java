/*
 * Pressure page data with integer summaries and timed readings, next to the inherited bar models.
 * Callers set the summaries directly; they default to 0 and are not checked against the readings.
 */
package com.valvivia.zmoofit.bean.page;

import java.util.List;

public class PressureItemEntity extends BarItemEntity {
    private int avg;// 压力平均值
    private int max;// 压力最大值
    private int min;// 压力最小值
    private List<Item> items;

    public int getAvg() {
        return avg;
    }

    public List<Item> getItems() {
        return items;
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public void setAvg(int avg) {
        this.avg = avg;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setMin(int min) {
        this.min = min;
    }

    /**
     * Timed reading whose boxed Long and Integer fields may be null; unboxing a missing one into a
     * primitive throws NullPointerException.
     */
    public static class Item {
        private Long timeStamp;
        private Integer value;
        private Integer value2;

        public Long getTimeStamp() {
            return timeStamp;
        }

        public Integer getValue() {
            return value;
        }

        public Integer getValue2() {
            return value2;
        }

        public void setTimeStamp(Long timeStamp) {
            this.timeStamp = timeStamp;
        }

        public void setValue(Integer value) {
            this.value = value;
        }

        public void setValue2(Integer value2) {
            this.value2 = value2;
        }
    }
}
