/*
 * Heart rate page data: a range text, integer summaries, a single-test text and timed readings,
 * next to the inherited bar models. The two texts are null until set while the ints default to 0.
 * Nothing here computes them from the items.
 */
package com.valvivia.zmoofit.bean.page;

import java.util.List;

public class HRItemEntity extends BarItemEntity {
    private String hrRange;// 心率范围
    private int avg;// 心率平均值
    private int max;// 心率最大值
    private int min;// 心率最小值
    /**
     * Stored as plain text; no parsing or format is applied here.
     */
    private String singleTest;
    private List<Item> items;

    public int getAvg() {
        return avg;
    }

    public String getHrRange() {
        return hrRange;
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

    public String getSingleTest() {
        return singleTest;
    }

    public void setAvg(int avg) {
        this.avg = avg;
    }

    public void setHrRange(String hrRange) {
        this.hrRange = hrRange;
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

    public void setSingleTest(String singleTest) {
        this.singleTest = singleTest;
    }

    /**
     * Timed reading with boxed fields that may be null. Callers unboxing them into int or long get
     * a NullPointerException on a missing value.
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
