/*
 * Serializable holder for a custom watch face. It keeps a custom image path, a default image held
 * as an int, and separate full-size and thumbnail dimensions, all set and read through plain
 * accessors.
 */
package com.valvivia.zmoofit.bean;

import java.io.Serializable;

public class ANTCustomWatch implements Serializable {
    private String customImagePath;
    /**
     * This is an int, while the custom path is a String, so the two image sources are stored
     * differently.
     */
    private int defImagePath;
    private int height;
    /**
     * Thumbnail width and height are kept apart from the full width and height, and nothing here
     * derives one pair from the other.
     */
    private int thumHeight;
    private int thumWidth;
    private int width;

    public String getCustomImagePath() {
        return this.customImagePath;
    }

    public int getDefImagePath() {
        return this.defImagePath;
    }

    public int getHeight() {
        return this.height;
    }

    public int getThumHeight() {
        return this.thumHeight;
    }

    public int getThumWidth() {
        return this.thumWidth;
    }

    public int getWidth() {
        return this.width;
    }

    public void setCustomImagePath(String customImagePath) {
        this.customImagePath = customImagePath;
    }

    public void setDefImagePath(int defImagePath) {
        this.defImagePath = defImagePath;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setThumHeight(int thumHeight) {
        this.thumHeight = thumHeight;
    }

    public void setThumWidth(int thumWidth) {
        this.thumWidth = thumWidth;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
