/*
 * One selectable sport item: an icon int, a sport type int and a title, set by the constructor in
 * that order and changeable afterwards through setters.
 */
package com.valvivia.zmoofit.bean;

import java.io.Serializable;

public class ScreenSportItemEntity implements Serializable {
    /**
     * Plain int with no resource annotation, so lint does not check what kind of id is passed.
     */
    private int icon;
    /**
     * Stored unchecked; any int is kept.
     */
    private int sportType;
    private String title;

    public ScreenSportItemEntity(int icon, int sportType, String title) {
        this.icon = icon;
        this.sportType = sportType;
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public int getSportType() {
        return sportType;
    }

    public String getTitle() {
        return title;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
