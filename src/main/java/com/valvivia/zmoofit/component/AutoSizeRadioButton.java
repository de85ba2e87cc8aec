package com.valvivia.zmoofit.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

public class AutoSizeRadioButton extends AppCompatRadioButton {
    /**
     * Public, so layouts can inflate it and subclasses can call it.
     */
    public AutoSizeRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
