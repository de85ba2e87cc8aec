/*
 * Stores four integer dimensions, for the screen and for a thumbnail, each as a width and a
 * height. It is Serializable and offers an empty constructor, which leaves all four at 0, and one
 * that sets them all at once.
 */
package com.veldetra.sdk.bean;

import java.io.Serializable;

public class CustomDailSizeInfo implements Serializable {

    private int screenWidth;
    private int screenHeight;
    private int thumbWidth;
    private int thumbHeight;

    public CustomDailSizeInfo() {
    }

    /**
     * Argument order is screen width, screen height, thumbnail width, thumbnail height; swapping a
     * pair still compiles, since all four are int.
     */
    public CustomDailSizeInfo(int screenWidth, int screenHeight, int thumbWidth, int thumbHeight) {
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.thumbWidth = thumbWidth;
        this.thumbHeight = thumbHeight;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getThumbHeight() {
        return thumbHeight;
    }

    public int getThumbWidth() {
        return thumbWidth;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setThumbHeight(int thumbHeight) {
        this.thumbHeight = thumbHeight;
    }

    public void setThumbWidth(int thumbWidth) {
        this.thumbWidth = thumbWidth;
    }

    @Override
    public String toString() {
        // Lists the four values in the same order as the constructor takes them.
        return "CustomDailSizeInfo{" +
                "screenWidth=" + screenWidth +
                ", screenHeight=" + screenHeight +
                ", thumbWidth=" + thumbWidth +
                ", thumbHeight=" + thumbHeight +
                '}';
    }
}
