/*
 * Model for one home list entry: a title string resource, time and value text, and a HomeBar, plus
 * a page type that the constructor hands to the inherited setPageType. A selection flag starts
 * false and changes only through setSelected.
 */
package com.valvivia.zmoofit.bean;

import androidx.annotation.StringRes;

public class HomeCardData extends HomeCardBase {
    private HomeBar bar;
    @StringRes
    private int titleId;
    private CharSequence value;
    private CharSequence time;
    /**
     * Starts false both by field default and by the explicit assignment in the constructor.
     */
    private boolean isSelected;

    /**
     * Argument order is title, time, bar, value, type, which is not the field order, so value
     * comes after bar.
     */
    public HomeCardData(int titleId, CharSequence time, HomeBar bar, CharSequence value, int type) {
        this.titleId = titleId;
        this.time = time;
        this.bar = bar;
        this.value = value;
        setPageType(type);
        this.isSelected = false;
    }

    public HomeBar getBar() {
        return bar;
    }

    public CharSequence getTime() {
        return time;
    }

    public int getTitleId() {
        return titleId;
    }

    public CharSequence getValue() {
        return value;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setBar(HomeBar bar) {
        this.bar = bar;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTime(CharSequence time) {
        this.time = time;
    }

    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }

    public void setValue(CharSequence value) {
        this.value = value;
    }
}
