package com.valvivia.zmoofit.component;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Reports when an input becomes empty or stops being empty (and once after its first change).
 */
public abstract class InputTextWatcher implements TextWatcher {

    private Boolean lastEmpty;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean empty = s == null || s.length() == 0;
        if (lastEmpty == null || lastEmpty != empty) {
            lastEmpty = empty;
            onEmptyChanged(empty);
        }
    }

    public abstract void onEmptyChanged(boolean empty);
}
