/*
 * A title and a value shown as one detail entry, with a flag telling whether the entry should be
 * hidden. Both texts are CharSequence, so styled text passes through unchanged.
 */
package com.valvivia.zmoofit.bean.page;

public class DetailsItemEntity {

    private CharSequence title;
    private CharSequence value;
    private boolean isGone;


    /**
     * Shorthand that leaves the entry visible, with isGone set to false.
     */
    public DetailsItemEntity(CharSequence title, CharSequence value) {
        this(title, value, false);
    }

    public DetailsItemEntity(CharSequence title, CharSequence value, boolean isGone) {
        this.title = title;
        this.value = value;
        this.isGone = isGone;
    }

    public CharSequence getTitle() {
        return title;
    }

    public CharSequence getValue() {
        return value;
    }

    public boolean isGone() {
        return isGone;
    }

    public void setGone(boolean gone) {
        isGone = gone;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setValue(CharSequence value) {
        this.value = value;
    }
}
