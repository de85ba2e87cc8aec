/*
 * Body temperature page data: a float average, maximum and minimum plus timed readings, kept next
 * to the inherited bar models. The class only stores what callers set; it does not derive the
 * summaries from the items.
 */
package com.valvivia.zmoofit.bean.page;

import java.util.List;

public class BodyTemperatureItemEntity extends BarItemEntity {
    private float avg;
    private float max;
    private float min;
    private List<Item> items;

    public float getAvg() {
        return avg;
    }

    public List<Item> getItems() {
        return items;
    }

    public float getMax() {
        return max;
    }

    public float getMin() {
        return min;
    }

    public void setAvg(float avg) {
        this.avg = avg;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public void setMax(float max) {
        this.max = max;
    }

    public void setMin(float min) {
        this.min = min;
    }

    /**
     * Timed reading whose Long timestamp may be null while its two float values default to 0.
     * Unboxing a null getTimeStamp result into long throws NullPointerException.
     */
    public static class Item {
        private Long timeStamp;
        private float value;
        private float value2;

        public Long getTimeStamp() {
            return timeStamp;
        }

        public float getValue() {
            return value;
        }

        public float getValue2() {
            return value2;
        }

        public void setTimeStamp(Long timeStamp) {
            this.timeStamp = timeStamp;
        }

        public void setValue(float value) {
            this.value = value;
        }

        public void setValue2(float value2) {
            this.value2 = value2;
        }
    }
}
