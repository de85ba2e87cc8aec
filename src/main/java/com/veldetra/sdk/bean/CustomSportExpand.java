/*
 * Holds four integer sizes, background height and width and thumbnail height and width, each 0
 * until set. There is no constructor with arguments, so each value is set one call at a time.
 */
package com.veldetra.sdk.bean;

public class CustomSportExpand {
    private int bgHeight;
    private int bgWidth;
    private int thumbHeight;
    private int thumbWidth;

    public int getBgHeight() {
        return bgHeight;
    }

    public int getBgWidth() {
        return bgWidth;
    }

    public int getThumbHeight() {
        return thumbHeight;
    }

    public int getThumbWidth() {
        return thumbWidth;
    }

    public void setBgHeight(int bgHeight) {
        this.bgHeight = bgHeight;
    }

    public void setBgWidth(int bgWidth) {
        this.bgWidth = bgWidth;
    }

    public void setThumbHeight(int thumbHeight) {
        this.thumbHeight = thumbHeight;
    }

    public void setThumbWidth(int thumbWidth) {
        this.thumbWidth = thumbWidth;
    }
}
