package com.valvivia.zmoofit.bean;

/**
 * One choice of a wear or display style: its picture and name.
 */
public class WearStyle {

    private final int imageId;
    private final String text;

    public WearStyle(int imageId, String text) {
        this.imageId = imageId;
        this.text = text;
    }

    public int getImageId() {
        return imageId;
    }

    public String getText() {
        return text;
    }
}
