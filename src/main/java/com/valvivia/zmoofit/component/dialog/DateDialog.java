/*
 * Date picker dialog that adds only a protected constructor taking a context.
 */
package com.valvivia.zmoofit.component.dialog;

import android.app.DatePickerDialog;
import android.content.Context;

public class DateDialog extends DatePickerDialog {

    protected DateDialog(Context context) {
        super(context);
    }

}
