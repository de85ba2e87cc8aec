/*
 * Carries three integer limits, a maximum count and maximum lengths for names and for URLs, read
 * and written through plain accessors; all start at 0 until set.
 */
package com.veldetra.sdk.bean;

public class BusinessCardExpand {
    private int maxCount;
    private int nameMaxLength;
    private int urlMaxLength;

    public int getMaxCount() {
        return maxCount;
    }

    public int getNameMaxLength() {
        return nameMaxLength;
    }

    public int getUrlMaxLength() {
        return urlMaxLength;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setNameMaxLength(int nameMaxLength) {
        this.nameMaxLength = nameMaxLength;
    }

    public void setUrlMaxLength(int urlMaxLength) {
        this.urlMaxLength = urlMaxLength;
    }
}
