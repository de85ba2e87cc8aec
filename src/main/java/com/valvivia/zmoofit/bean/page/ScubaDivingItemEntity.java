package com.valvivia.zmoofit.bean.page;

/**
 * Scuba diving chart: the depth samples as chart models and the greatest depth.
 */
public class ScubaDivingItemEntity extends BarItemEntity {

    private int max;// 最大深度

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }
}
