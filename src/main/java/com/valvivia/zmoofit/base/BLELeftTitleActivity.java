/*
 * Title activity with a text title and a left button that acts as Back; subclasses supply the text
 * through getTitleText.
 */
package com.valvivia.zmoofit.base;

public abstract class BLELeftTitleActivity extends BLETitleActivity {

    @Override
    public void initTitle() {
        if (getTitleText() != null) {
            titleLayout.setTextTitle(getTitleText());
        }
    }

    @Override
    public void initTitleListeners() {
        titleLayout.setViewLeftOnClickListener(view -> onLeftClick());
    }

    public void onLeftClick() {
        onBackPressed();
    }

    public CharSequence getTitleText() {
        return null;
    }
}
