/*
 * Generic titled section holding a list of T. Both fields can be replaced through setters, and the
 * list is kept by reference, so later changes the caller makes to it show up here.
 */
package com.valvivia.zmoofit.bean.market;

import java.util.List;

public class BaseMarket<T> {
    private String title;
    private List<T> data;

    public BaseMarket(String title, List<T> data) {
        this.title = title;
        this.data = data;
    }

    public List<T> getData() {
        return data;
    }

    public String getTitle() {
        return title;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
