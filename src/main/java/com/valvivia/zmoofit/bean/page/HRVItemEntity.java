/*
 * HRV page data built the same way as the heart rate entity: a range text, integer summaries, a
 * single-measurement text and timed readings beside the inherited bar models. Callers fill every
 * field. The strings stay null and the ints stay 0 when unset.
 */
package com.valvivia.zmoofit.bean.page;

import java.util.List;

public class HRVItemEntity extends BarItemEntity {

    private String hrvRange;// hrv范围
    private int avg;// hrv平均值
    private int max;// hrv最大值
    private int min;// hrv最小值
    private String singleTest;// 单次测量
    /**
     * Kept apart from the inherited models list, which is a separate field set through
     * BarItemEntity.
     */
    private List<Item> items;

    public int getAvg() {
        return avg;
    }

    public String getHrvRange() {
        return hrvRange;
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

    public void setHrvRange(String hrvRange) {
        this.hrvRange = hrvRange;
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
     * Boxed timestamp and values, so each getter can return null until the matching setter runs.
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
