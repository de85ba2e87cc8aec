package com.valvivia.zmoofit.bean;

import java.io.Serializable;

/**
 * A business card shown on the watch as a QR code: its name, the url the code holds and its index
 * on the watch (-1 for a card not added yet).
 */
public class BusinessCard implements Serializable {

    private int index;
    private String name;
    private String url;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "BusinessCard{" +
                "index=" + index +
                ", name='" + name + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
