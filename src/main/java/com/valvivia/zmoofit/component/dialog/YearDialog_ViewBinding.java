/*
 * Follows ButterKnife's binding pattern for YearDialog. After the base binding runs, the
 * constructor looks up the three wheel pickers by id in the dialog's view. unbind clears them and
 * then hands off to the base class. A second unbind call throws, because target is set to null on
 * the first call.
 */
package com.valvivia.zmoofit.component.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.component.wheel.WheelPicker;

public class YearDialog_ViewBinding extends BaseDialog_ViewBinding {
    public YearDialog target;

    @UiThread
    public YearDialog_ViewBinding(YearDialog target, View source) {
        super(target, source);
        this.target = target;

        target.picker_year = Utils.findRequiredViewAsType(source, R.id.n6, "field 'picker_year'", WheelPicker.class);
        target.picker_month = Utils.findRequiredViewAsType(source, R.id.o6, "field 'picker_month'", WheelPicker.class);
        target.picker_day = Utils.findRequiredViewAsType(source, R.id.p6, "field 'picker_day'", WheelPicker.class);
    }

    @Override
    public void unbind() {
        YearDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.picker_year = null;
        target.picker_month = null;
        target.picker_day = null;

        super.unbind();
    }
}
