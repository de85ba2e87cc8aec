/*
 * Tracks the current playback state: a list position that starts at -1 and a package name that
 * starts as an empty string.
 */
package com.valvivia.zmoofit.bean;

/**
 * Desc : 当前正在播放的音乐
 */
public class MusicPlay {
    private boolean isOpen = false;
    private int position = -1;
    private String packageName = "";


    public String getPackageName() {
        return packageName;
    }

    public int getPosition() {
        return position;
    }

    /**
     * The result is taken from position alone: -1 gives false, and any other value, such as 0 or
     * 3, gives true.
     */
    public boolean isOpen() {
        return position != -1;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
