package com.valvivia.zmoofit.bean;

import android.graphics.drawable.Drawable;

/**
 * An installed app whose notifications can be forwarded to the watch; open says whether they are.
 */
public class AppInfo {

    private String appName;
    private String packageName;
    private Drawable appIcon;
    private boolean open;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
