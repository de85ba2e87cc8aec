/*
 * Blood pressure page data: systolic and diastolic summaries plus timed readings, next to the
 * inherited bar models. Callers set the six summary ints one by one. No code here derives them
 * from the items or keeps each minimum below its maximum, and each stays 0 when unset.
 */
package com.valvivia.zmoofit.bean.page;

import java.util.List;

public class BloodPressureItemEntity extends BarItemEntity {

    private int avgSbp;// 收缩压平均值
    private int avgDbp;// 舒张压平均值
    private int minSbp;// 收缩压最小值
    private int maxSbp;// 收缩压最大值
    private int minDbp;// 舒张压最小值
    private int maxDbp;// 舒张压最大值
    /**
     * Separate from the inherited models list; setting one leaves the other unchanged.
     */
    private List<Item> items;

    public int getAvgDbp() {
        return avgDbp;
    }

    public int getAvgSbp() {
        return avgSbp;
    }

    public List<Item> getItems() {
        return items;
    }

    public int getMaxDbp() {
        return maxDbp;
    }

    public int getMaxSbp() {
        return maxSbp;
    }

    public int getMinDbp() {
        return minDbp;
    }

    public int getMinSbp() {
        return minSbp;
    }

    public void setAvgDbp(int avgDbp) {
        this.avgDbp = avgDbp;
    }

    public void setAvgSbp(int avgSbp) {
        this.avgSbp = avgSbp;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public void setMaxDbp(int maxDbp) {
        this.maxDbp = maxDbp;
    }

    public void setMaxSbp(int maxSbp) {
        this.maxSbp = maxSbp;
    }

    public void setMinDbp(int minDbp) {
        this.minDbp = minDbp;
    }

    public void setMinSbp(int minSbp) {
        this.minSbp = minSbp;
    }

    /**
     * One timed reading with primitive fields, unlike the boxed Item fields in the blood oxygen
     * and heart rate entities, so an unset field reads as 0 rather than null.
     */
    public static class Item {
        private long timeStamp;
        private int value;
        private int value2;

        public long getTimeStamp() {
            return timeStamp;
        }

        public int getValue() {
            return value;
        }

        public int getValue2() {
            return value2;
        }

        public void setTimeStamp(long timeStamp) {
            this.timeStamp = timeStamp;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public void setValue2(int value2) {
            this.value2 = value2;
        }
    }
}
