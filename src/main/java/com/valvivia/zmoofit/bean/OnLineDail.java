/*
 * State for one dial entry: edit and install flags, a progress value that starts at -1, a desc int
 * and an untyped payload object. All values are set one at a time through setters.
 */
package com.valvivia.zmoofit.bean;

import java.io.Serializable;

public class OnLineDail implements Serializable {
    private boolean isEdit;
    private boolean isInstall;
    /**
     * Starts at -1 rather than 0, so a new object reads differently from one whose progress was
     * set to 0.
     */
    private int progress = -1;
    private int desc;
    /**
     * Untyped payload; callers must cast it back to the type they stored.
     */
    private Object object;

    public int getDesc() {
        return desc;
    }

    public Object getObject() {
        return object;
    }

    public int getProgress() {
        return progress;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public boolean isInstall() {
        return isInstall;
    }

    public void setDesc(int desc) {
        this.desc = desc;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public void setInstall(boolean install) {
        isInstall = install;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
