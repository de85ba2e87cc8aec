package com.valvivia.zmoofit.component;

import androidx.appcompat.widget.AppCompatRadioButton;

public class AutoSizeRadioButton extends AppCompatRadioButton {
    /**
     * Protected, so only subclasses can call it.
     */
    protected AutoSizeRadioButton() {
        super(null, null);
    }

}
