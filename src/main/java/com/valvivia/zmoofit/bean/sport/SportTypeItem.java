/*
 * Describes a sport type either as a preset with display text and three drawable ids, or as a
 * custom sport wrapping a SportCustomItem. create builds the custom form, while preset fields are
 * filled through setters. toString leaves out the custom flag and the wrapped item.
 */
package com.valvivia.zmoofit.bean.sport;

import androidx.annotation.DrawableRes;

import java.io.Serializable;

/**
 * 运动类型
 */
public class SportTypeItem implements Serializable {
    /* 预设运动类型*/
    private int type;

    /* 预设运动显示名称*/
    private String text;

    private int index;

    /**
     * True for items built by create or set through setCustomSport; otherwise stays false.
     */
    private boolean isCustomSport = false;

    /**
     * Null until create or setmCustomItem sets it.
     */
    private SportCustomItem mCustomItem;

    /* 预设本地运动类型图标*/
    @DrawableRes
    private int localTypeResourceId;

    /* 预设本地运动背景图*/
    @DrawableRes
    private int localBgResourceId;

    /* 预设启动运动按钮图标*/
    @DrawableRes
    private int localGoResourceId;

    /**
     * 自定义运动转运动类型
     */
    public static SportTypeItem create(SportCustomItem customItem) {
        // Text and the three drawable ids stay at null and 0 here, so a custom item's display
        // details come only from the wrapped SportCustomItem.
        SportTypeItem sportTypeItem = new SportTypeItem();
        sportTypeItem.setType(customItem.getSportTypeId());
        sportTypeItem.setCustomSport(true);
        // The index copies the sport type id, not the custom item's own index; for example a
        // custom item with type 7 and index 2 gets index 7.
        sportTypeItem.setIndex(customItem.getSportTypeId());
        sportTypeItem.setmCustomItem(customItem);
        return sportTypeItem;
    }

    public int getIndex() {
        return index;
    }

    @DrawableRes
    public int getLocalBgResourceId() {
        return localBgResourceId;
    }

    @DrawableRes
    public int getLocalGoResourceId() {
        return localGoResourceId;
    }

    @DrawableRes
    public int getLocalTypeResourceId() {
        return localTypeResourceId;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public boolean isCustomSport() {
        return isCustomSport;
    }

    public void setCustomSport(boolean customSport) {
        isCustomSport = customSport;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLocalBgResourceId(int localBgResourceId) {
        this.localBgResourceId = localBgResourceId;
    }

    public void setLocalGoResourceId(int localGoResourceId) {
        this.localGoResourceId = localGoResourceId;
    }

    public void setLocalTypeResourceId(int localTypeResourceId) {
        this.localTypeResourceId = localTypeResourceId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(int type) {
        this.type = type;
    }

    public SportCustomItem getmCustomItem() {
        return mCustomItem;
    }

    public void setmCustomItem(SportCustomItem mCustomItem) {
        this.mCustomItem = mCustomItem;
    }

    @Override
    public String toString() {
        return "SportTypeItem{" + "type=" + type + ", text='" + text + '\'' + ", index=" + index
                + ", localTypeResourceId=" + localTypeResourceId + ", localBgResourceId=" + localBgResourceId
                + ", localGoResourceId=" + localGoResourceId + '}';
    }
}
