/*
 * Step page summary: total and average steps, calories, a target and distance in two units, beside
 * the inherited bar models. Callers set every value directly, and each reads 0 until then; none is
 * derived from another here.
 */
package com.valvivia.zmoofit.bean.page;

public class StepItemEntity extends BarItemEntity {

    private int total;// 总步数
    private float distance;// 总距离
    /**
     * Held separately from distance with no conversion between them, so setting one leaves the
     * other as it was.
     */
    private float distanceMi;// 总距离(mile)
    private int calorie;// 卡路里
    private int avg;// 平均步数
    private int target;// 步数目标

    public int getAvg() {
        return avg;
    }

    public int getCalorie() {
        return calorie;
    }

    public float getDistance() {
        return distance;
    }

    public float getDistanceMi() {
        return distanceMi;
    }

    public int getTarget() {
        return target;
    }

    public int getTotal() {
        return total;
    }

    public void setAvg(int avg) {
        this.avg = avg;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setDistanceMi(float distanceMi) {
        this.distanceMi = distanceMi;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
