/*
 * Describes one music player app by its icon, display name and package name. The fields are public
 * and also have getters and setters, and both routes read and write the same values.
 */
package com.valvivia.zmoofit.bean;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

/**
 * Desc : 播放器信息
 */
public class MusicPlayer implements Serializable {
    public Drawable icon;
    public String playName;
    public String packageName;

    /**
     * Stores all three values as given; none is checked for null.
     */
    public MusicPlayer(Drawable icon, String playName, String packageName) {
        this.icon = icon;
        this.playName = playName;
        this.packageName = packageName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPlayName() {
        return playName;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPlayName(String playName) {
        this.playName = playName;
    }

    @Override
    public String toString() {
        // The icon prints through the Drawable's own toString, while the name and package are
        // shown in single quotes.
        return "MusicPlayer{" +
                "icon=" + icon +
                ", playName='" + playName + '\'' +
                ", packageName='" + packageName + '\'' +
                '}';
    }
}
