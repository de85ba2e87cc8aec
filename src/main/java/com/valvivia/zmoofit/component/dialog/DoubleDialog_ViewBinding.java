/*
 * Binds the two WheelPicker fields of DoubleDialog by id after the BaseDialog binding has run.
 * unbind clears them, then defers to the base unbind, and throws if it is called twice.
 */
package com.valvivia.zmoofit.component.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.component.wheel.WheelPicker;

public class DoubleDialog_ViewBinding extends BaseDialog_ViewBinding {
    public DoubleDialog target;

    @UiThread
    public DoubleDialog_ViewBinding(DoubleDialog target, View source) {
        super(target, source);

        this.target = target;

        target.picker_1 = Utils.findRequiredViewAsType(source, R.id.n6, "field 'picker_1'", WheelPicker.class);
        target.picker_2 = Utils.findRequiredViewAsType(source, R.id.o6, "field 'picker_2'", WheelPicker.class);
    }

    @Override
    public void unbind() {
        DoubleDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.picker_1 = null;
        target.picker_2 = null;

        // The base fields are released last, after this class's own fields.
        super.unbind();
    }
}
