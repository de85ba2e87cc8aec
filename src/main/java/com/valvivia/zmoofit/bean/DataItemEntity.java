package com.valvivia.zmoofit.bean;

/**
 * One explanation row of a measurement page: an icon (type is its drawable resource id), a title
 * and a description.
 */
public class DataItemEntity {

    private int type;
    private String text;
    private String desc;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
