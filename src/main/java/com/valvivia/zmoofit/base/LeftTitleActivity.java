/*
 * Title activity with a text title and a left button that calls onBackPressed; it extends
 * TitleActivity directly rather than BLETitleActivity. A null getTitleText leaves the title unset.
 */
package com.valvivia.zmoofit.base;

public abstract class LeftTitleActivity extends TitleActivity {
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
