package com.valvivia.zmoofit.component.dialog;

import android.app.DatePickerDialog;

public class DateDialog extends DatePickerDialog {

    /**
     * Protected, so only subclasses and classes in this package can create it.
     */
    protected DateDialog() {
        super(null);
    }

}
