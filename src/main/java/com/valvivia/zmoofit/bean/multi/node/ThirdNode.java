/*
 * Leaf node of the record tree holding a distance, a calorie count and a time string. It has no
 * children, because getChildNode always returns null, and its fields stay at 0, 0 and null until
 * the setters run.
 */
package com.valvivia.zmoofit.bean.multi.node;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class ThirdNode extends BaseNode {

    private float distance;
    private int calorie;
    /**
     * Kept as ready-made text rather than a number.
     */
    private String time;

    public int getCalorie() {
        return calorie;
    }

    public float getDistance() {
        return distance;
    }

    public String getTime() {
        return time;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "ThirdNode{" +
                "distance=" + distance +
                ", calorie=" + calorie +
                ", time='" + time + '\'' +
                '}';
    }

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
