/*
 * Generic list entry for a multi-type adapter. It pairs a payload T with the item type returned by
 * getItemType, an optional span size and a progress value. Both constructors start progress at -1,
 * which equals RESET, and reset() sets it back to that value.
 */
package com.valvivia.zmoofit.bean.multi;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class QuickMultipleEntity<T> implements MultiItemEntity {

    private int itemType;        //type
    public static final int TEXT = 1; //text
    public static final int IMG = 2; //image
    public static final int TEXT_IMG = 3; //text+image
    public static final int LAYOUT = 4; //layout
    public static final int RESET = -1; //restore default state

    public static final int TEXT_SPAN_SIZE = 3;  //text
    public static final int IMG_SPAN_SIZE = 1;   //img
    public static final int TEXT_SPAN_SIZE_2 = 2;  //text

    private int spanSize;   //width

    private int progress;   //progress

    private T data;         //data

    public QuickMultipleEntity(int itemType, T data) {
        this.itemType = itemType;
        this.data = data;
        this.progress = -1;
    }

    /**
     * Only this constructor sets the span size; the two-argument one leaves it at 0.
     */
    public QuickMultipleEntity(int itemType, int spanSize, T data) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.data = data;
        this.progress = -1;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getProgress() {
        return progress;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public T getT() {
        return data;
    }

    public void reset() {
        this.progress = RESET;
    }


    public void setData(T data) {
        this.data = data;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
