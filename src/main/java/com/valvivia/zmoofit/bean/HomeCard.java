/*
 * Holds the data for one home-screen card: an icon and a title as resource ids, a time string, a
 * color int, and up to eight slots that each pair a string-resource description with a display
 * value. The two constructors fill either the first slot or the first four. Slots five to eight
 * are only filled through their setters, so until then their getters return 0 and null. Each
 * slot's id and value are read through separate getters, and nothing checks that a slot has both
 * set. Because the class is Serializable, all fields, including the CharSequence values, travel
 * with a serialized card.
 */
package com.valvivia.zmoofit.bean;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import java.io.Serializable;

public class HomeCard implements Serializable {
    /**
     * Drawable resource id; the annotation lets lint flag a plain int or a string id passed here.
     */
    @DrawableRes
    private int typeIcon;
    @StringRes
    private int titleId;
    /**
     * Time is kept as ready-made text, not as a timestamp, so any formatting happens before it
     * reaches the card.
     */
    private String time;
    /**
     * A resolved ARGB color value, such as 0xFFFF0000 for opaque red, not a color resource id.
     */
    @ColorInt
    private int color;
    /**
     * String resource id naming the first value; every descN field is 0 until a constructor or
     * setter assigns it.
     */
    @StringRes
    private int desc1;
    /**
     * Shown next to desc1; a CharSequence so styled text can be stored as well as a plain String.
     */
    private CharSequence value1;
    @StringRes
    private int desc2;
    private CharSequence value2;
    @StringRes
    private int desc3;
    private CharSequence value3;
    @StringRes
    private int desc4;
    private CharSequence value4;
    @StringRes
    private int desc5;
    private CharSequence value5;
    /**
     * Slots five to eight are absent from both constructors and only reachable through setDesc5..8
     * and setValue5..8.
     */
    @StringRes
    private int desc6;
    private CharSequence value6;
    @StringRes
    private int desc7;
    private CharSequence value7;
    @StringRes
    private int desc8;
    private CharSequence value8;

    /**
     * Single-slot card: slots two to eight keep their defaults of 0 and null.
     */
    public HomeCard(int typeIcon, int titleId, String time, int color, int desc1, CharSequence value1) {
        this.typeIcon = typeIcon;
        this.titleId = titleId;
        this.time = time;
        this.color = color;
        this.desc1 = desc1;
        this.value1 = value1;
    }

    /**
     * Four-slot card: arguments alternate description id then value, so desc2 comes right after
     * value1.
     */
    public HomeCard(int typeIcon, int titleId, String time, int color, int desc1, CharSequence value1, int desc2, CharSequence value2, int desc3, CharSequence value3, int desc4, CharSequence value4) {
        this.typeIcon = typeIcon;
        this.titleId = titleId;
        this.time = time;
        this.color = color;
        this.desc1 = desc1;
        this.value1 = value1;
        this.desc2 = desc2;
        this.value2 = value2;
        this.desc3 = desc3;
        this.value3 = value3;
        this.desc4 = desc4;
        this.value4 = value4;
    }

    public int getColor() {
        return color;
    }

    public int getDesc1() {
        return desc1;
    }

    public int getDesc2() {
        return desc2;
    }

    public int getDesc3() {
        return desc3;
    }

    public int getDesc4() {
        return desc4;
    }

    public int getDesc5() {
        return desc5;
    }

    public int getDesc6() {
        return desc6;
    }

    public int getDesc7() {
        return desc7;
    }

    public int getDesc8() {
        return desc8;
    }

    public String getTime() {
        return time;
    }

    public int getTitleId() {
        return titleId;
    }

    public int getTypeIcon() {
        return typeIcon;
    }

    public CharSequence getValue1() {
        return value1;
    }

    public CharSequence getValue2() {
        return value2;
    }

    public CharSequence getValue3() {
        return value3;
    }

    public CharSequence getValue4() {
        return value4;
    }

    public CharSequence getValue5() {
        return value5;
    }

    public CharSequence getValue6() {
        return value6;
    }

    public CharSequence getValue7() {
        return value7;
    }

    public CharSequence getValue8() {
        return value8;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setDesc1(int desc1) {
        this.desc1 = desc1;
    }

    public void setDesc2(int desc2) {
        this.desc2 = desc2;
    }

    public void setDesc3(int desc3) {
        this.desc3 = desc3;
    }

    public void setDesc4(int desc4) {
        this.desc4 = desc4;
    }

    /**
     * Setters are the only way to fill slot five; a reader that checks for 0 here can tell an
     * unused slot.
     */
    public void setDesc5(int desc5) {
        this.desc5 = desc5;
    }

    public void setDesc6(int desc6) {
        this.desc6 = desc6;
    }

    public void setDesc7(int desc7) {
        this.desc7 = desc7;
    }

    public void setDesc8(int desc8) {
        this.desc8 = desc8;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }

    public void setTypeIcon(int typeIcon) {
        this.typeIcon = typeIcon;
    }

    public void setValue1(CharSequence value1) {
        this.value1 = value1;
    }

    public void setValue2(CharSequence value2) {
        this.value2 = value2;
    }

    public void setValue3(CharSequence value3) {
        this.value3 = value3;
    }

    public void setValue4(CharSequence value4) {
        this.value4 = value4;
    }

    public void setValue5(CharSequence value5) {
        this.value5 = value5;
    }

    public void setValue6(CharSequence value6) {
        this.value6 = value6;
    }

    public void setValue7(CharSequence value7) {
        this.value7 = value7;
    }

    public void setValue8(CharSequence value8) {
        this.value8 = value8;
    }
}
