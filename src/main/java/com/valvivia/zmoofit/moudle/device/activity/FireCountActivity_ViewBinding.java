/*
 * Binds FireCountActivity's three views from the inflated layout, and clears them again on unbind,
 * on top of the bindings of the TitleActivity_ViewBinding base. Each required lookup fails at bind
 * time if the view is missing or has another type.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.veldetra.calendar.custom.calendar.CalendarView;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;
import com.valvivia.zmoofit.component.TitleLayout;

public class FireCountActivity_ViewBinding extends TitleActivity_ViewBinding {
    public FireCountActivity target;

    @UiThread
    public FireCountActivity_ViewBinding(FireCountActivity target, View source) {
        super(target, source);

        this.target = target;

        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.j8, "field 'titleLayout'", TitleLayout.class);
        target.vwCalendar = Utils.findRequiredViewAsType(source, R.id.Ed, "field 'vwCalendar'", CalendarView.class);
        target.tvFireCount = Utils.findRequiredViewAsType(source, R.id.w9, "field 'tvFireCount'", TextView.class);
    }

    @Override
    public void unbind() {
        FireCountActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLayout = null;
        target.vwCalendar = null;
        target.tvFireCount = null;

        // The base bindings are cleared only after this class's own fields.
        super.unbind();
    }
}
