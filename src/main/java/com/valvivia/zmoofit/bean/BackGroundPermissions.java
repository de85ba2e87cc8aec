/*
 * Row describing a background permission by title and description string resources plus a gone
 * flag. Only gone can change after construction.
 */
package com.valvivia.zmoofit.bean;

import androidx.annotation.StringRes;

public class BackGroundPermissions {

    private boolean gone;

    @StringRes
    private int desc;

    @StringRes
    private int title;

    /**
     * Title comes before desc in the arguments, while the fields are declared in the reverse
     * order.
     */
    public BackGroundPermissions(@StringRes int title, @StringRes int desc,boolean gone) {
        this.title = title;
        this.desc = desc;
        this.gone = gone;
    }

    public int getDesc() {
        return desc;
    }

    public int getTitle() {
        return title;
    }

    public boolean isGone() {
        return gone;
    }

    public void setGone(boolean gone) {
        this.gone = gone;
    }
}
