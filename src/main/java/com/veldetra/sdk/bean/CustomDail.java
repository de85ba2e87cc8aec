/*
 * Holds the look of a CustomDail: an int font color, a DisplayLocationEnum position, and one
 * DisplayTypeEnum each for timeTop and timeBottom. Fields start null or 0 and are set one at a
 * time.
 */
package com.veldetra.sdk.bean;

import com.veldetra.sdk.bean.constans.DisplayLocationEnum;
import com.veldetra.sdk.bean.constans.DisplayTypeEnum;

public class CustomDail {
    private int fontColor;
    private DisplayLocationEnum position;
    /**
     * timeTop and timeBottom share one declaration but are separate fields with their own getters
     * and setters.
     */
    private DisplayTypeEnum timeTop, timeBottom;

    public int getFontColor() {
        return fontColor;
    }

    public DisplayLocationEnum getPosition() {
        return position;
    }

    public DisplayTypeEnum getTimeBottom() {
        return timeBottom;
    }

    public DisplayTypeEnum getTimeTop() {
        return timeTop;
    }

    public void setFontColor(int fontColor) {
        this.fontColor = fontColor;
    }

    public void setPosition(DisplayLocationEnum position) {
        this.position = position;
    }

    public void setTimeBottom(DisplayTypeEnum timeBottom) {
        this.timeBottom = timeBottom;
    }

    public void setTimeTop(DisplayTypeEnum timeTop) {
        this.timeTop = timeTop;
    }

    @Override
    public String toString() {
        // Enum fields print through their own toString, so one that was never set shows as null.
        return "CustomDail{" +
                "fontColor=" + fontColor +
                ", position=" + position +
                ", timeTop=" + timeTop +
                ", timeBottom=" + timeBottom +
                '}';
    }
}
