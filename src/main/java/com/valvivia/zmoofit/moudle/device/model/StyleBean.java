/*
 * Holds a style's id, its name and a selected flag for display and selection.
 */
package com.valvivia.zmoofit.moudle.device.model;

public class StyleBean {
    public int styleId;
    public String name;
    public boolean selected;

    public StyleBean(int styleId, String name, boolean selected) {
        this.styleId = styleId;
        this.name = name;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public int getStyleId() {
        return styleId;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * selected is the only field with a setter, so it can be toggled after construction.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
