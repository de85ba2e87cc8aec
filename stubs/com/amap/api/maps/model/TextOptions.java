package com.amap.api.maps.model;

import android.graphics.Typeface;

/**
 * Stand-in for AMap's TextOptions: a text label at a point.
 */
public final class TextOptions {

    LatLng position;
    String text;
    int fontColor = 0xFF000000;
    int backgroundColor = 0xFFFFFFFF;
    int fontSize = 20;
    float rotate;
    int alignX;
    int alignY;
    float zIndex;
    Typeface typeface = Typeface.DEFAULT;

    public TextOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public TextOptions text(String text) {
        this.text = text;
        return this;
    }

    public TextOptions fontColor(int color) {
        this.fontColor = color;
        return this;
    }

    public TextOptions backgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public TextOptions fontSize(int size) {
        this.fontSize = size;
        return this;
    }

    public TextOptions rotate(float rotate) {
        this.rotate = rotate;
        return this;
    }

    public TextOptions align(int alignX, int alignY) {
        this.alignX = alignX;
        this.alignY = alignY;
        return this;
    }

    public TextOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public TextOptions typeface(Typeface typeface) {
        this.typeface = typeface;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getText() {
        return text;
    }

    public int getFontColor() {
        return fontColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getFontSize() {
        return fontSize;
    }

    public float getRotate() {
        return rotate;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public float getZIndex() {
        return zIndex;
    }
}
