/*
 * Holds one period entry: its recorded range, created by the constructor, plus predicted and
 * fertile ranges that start null, and previous and next links read by MenstruationManager.
 */
package com.veldetra.calendar.custom;

import com.veldetra.calendar.custom.physiological.data.Node;

import java.io.Serializable;

/**
 * 经期记录
 */
public class MenstruationRecord implements Serializable {

    public MenstruationRecord previous;
    public MenstruationRecord next;
    /**
     * 经期时间
     */
    public Node range;
    /**
     * 预测经期
     */
    public Node predictPeriod;
    /**
     * 易孕期
     */
    public Node fertilePeriod;

    public MenstruationRecord() {
        range = new Node();
    }

    @Override
    public String toString() {
        return "MenstruationRecord{" +
                "node=" + range +
                ", fertilePeriod=" + fertilePeriod +
                ", predictPeriod=" + predictPeriod +
                '}';
    }
}
