/*
 * Home bar entry with a flag, an int start and end, a drawable resource id and an optional list of
 * HomeBarLayout data models.
 */
package com.valvivia.zmoofit.bean;

import androidx.annotation.DrawableRes;

import com.valvivia.zmoofit.component.HomeBarLayout;

import java.util.List;

public class HomeBar {
    private int start;
    private int end;
    private int flag;
    private int resId;
    private List<HomeBarLayout.DataModel> items;

    /**
     * Arguments come in the order flag, start, end, resId, which is not the field order. Items
     * stays null until setItems is called, so callers of getItems must handle null.
     */
    public HomeBar(int flag, int start, int end, @DrawableRes int resId) {
        this.flag = flag;
        this.start = start;
        this.end = end;
        this.resId = resId;
    }

    public int getEnd() {
        return end;
    }

    public int getFlag() {
        return flag;
    }

    public List<HomeBarLayout.DataModel> getItems() {
        return items;
    }

    public int getResId() {
        return resId;
    }

    public int getStart() {
        return start;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setItems(List<HomeBarLayout.DataModel> items) {
        this.items = items;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setStart(int start) {
        this.start = start;
    }
}
