/*
 * Sleep page summary: a total, stage amounts and a target, stored next to the inherited bar
 * models. Each is a plain int set by callers, and every field reads 0 when unset. Total is not
 * summed from the stages here, so changing one stage leaves total as it was.
 */
package com.valvivia.zmoofit.bean.page;

public class SleepItemEntity extends BarItemEntity {
    private int total;// 总睡眠时间
    private int deep;// 深度睡眠
    private int light;// 浅度睡眠
    private int small;// 小睡眠
    private int awake;// 清醒时间
    private int target;// 睡眠目标

    public int getAwake() {
        return awake;
    }

    public int getDeep() {
        return deep;
    }

    public int getLight() {
        return light;
    }

    public int getSmall() {
        return small;
    }

    public int getTarget() {
        return target;
    }

    public int getTotal() {
        return total;
    }

    public void setAwake(int awake) {
        this.awake = awake;
    }

    public void setDeep(int deep) {
        this.deep = deep;
    }

    public void setLight(int light) {
        this.light = light;
    }

    public void setSmall(int small) {
        this.small = small;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
