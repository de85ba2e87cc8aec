/*
 * A template that computes min, max and average over a list of raw records, with the subclass
 * deciding how each record becomes a number and how it becomes an item. setData resets the stats,
 * clears items, stores the list and runs computeStats. computeStats walks data, ignores values of
 * exactly 0 and then hands items to onComputed.
 */
package com.valvivia.zmoofit.util.map;

import java.util.ArrayList;
import java.util.List;

/**
 * 多运动的结果
 */

public abstract class MultipleResult<T,Z> {
    public double min;
    public double average;
    public double max;
    public List data = new ArrayList();
    public List items = new ArrayList(); //包含时间的结果

    /**
     * 抽象 1, 跳过第一个
     */
    public boolean skipFirst(){
        return false;
    }

    public final void computeStats(){
        // With fewer than two records nothing is computed, so after setData the stats stay 0 and
        // items stay empty.
        if(data!=null && !data.isEmpty() && data.size() >= 2){
            double total = 0;
            int skipCount = 0;
            int start = 0;
            if(skipFirst()){
                start = 1;
            }
            for (int i = start; i < data.size(); i++) {
                Z t = (Z) data.get(i);
                double value = computeValue(t, i);
                // Zero values count nowhere. For [0,5,3] the result is min 3, max 5 and average
                // 8/2 = 4.
                if(value == 0){
                    continue;
                }
                skipCount++;
                addItem(items,t,value);
                total += value;
                if(i==start){
                    min = value;
                    max = value;
                    average = value;
                }else {
                    if(value>max){
                        max = value; //最大值
                    }
                    if(min==0 || value<min){
                        min = value; //最小值
                    }
                }
            }
            average = skipCount > 0 ? total / skipCount : 0;
            onComputed(items);
        }
    }


    /**
     * 抽象 2:计算结果
     */
    public abstract double computeValue(Z t, int i);

    /**
     * 抽象 3: 计算最大值和最小值的时候转换 item
     */
    public abstract void addItem(List results,Z z,double value);

    /**
     * 抽象 4: 计算完了
     */
    public void onComputed(List results){

    }

    public final void reset(){
        min = 0;
        max = 0;
        average = 0;
    }

    /**
     * 数据更新: 重置后重新计算
     * @param data 原始数据
     */
    public void setData(List data){
        // computeStats never clears items itself, so this method is what stops results piling up
        // across calls.
        reset();
        items.clear();
        this.data = data;
        computeStats();
    }
}
