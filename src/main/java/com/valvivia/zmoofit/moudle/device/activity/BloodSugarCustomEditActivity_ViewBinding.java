/*
 * Binds the blood sugar edit screen's title bar and four setting rows onto the activity's fields.
 * Clicks on the four rows all go to the activity's single onBindClick, which tells them apart by
 * view id. The parent binding is built first and torn down last, so its views exist before these
 * lookups and are released after them. A second call to unbind throws, because the first call
 * nulls the stored activity.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;
import com.valvivia.zmoofit.component.ItemLayout;
import com.valvivia.zmoofit.component.TitleLayout;

public class BloodSugarCustomEditActivity_ViewBinding extends TitleActivity_ViewBinding {

    /**
     * Held so unbind can reach the fields it filled; becoming null marks the binding as cleared.
     */
    public BloodSugarCustomEditActivity activity;

    /**
     * Raw views kept for each clickable row so unbind can detach their listeners; the activity
     * fields hold the same views cast to ItemLayout.
     */
    public View itemStartTimeView;
    public View itemEndTimeView;
    public View itemValueSetMinView;
    public View itemValueSetMaxView;

    @UiThread
    public BloodSugarCustomEditActivity_ViewBinding(BloodSugarCustomEditActivity target, View source) {
        super(target, source);

        this.activity = target;

        View view;
        view = Utils.findRequiredView(source, R.id.M3, "field 'itemStartTime' and method 'onBindClick'");
        target.itemStartTime = Utils.castView(view, R.id.M3, "field 'itemStartTime'", ItemLayout.class);
        itemStartTimeView = view;
        // The debouncing listener wraps onBindClick, so rapid repeat taps on a row do not each
        // reach the handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.q2, "field 'itemEndTime' and method 'onBindClick'");
        target.itemEndTime = Utils.castView(view, R.id.q2, "field 'itemEndTime'", ItemLayout.class);
        itemEndTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        // The title bar has no click handler, so it is fetched already cast and no raw view is
        // kept for it.
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.j8, "field 'titleLayout'", TitleLayout.class);
        view = Utils.findRequiredView(source, R.id.d4, "field 'itemValueSetMin' and method 'onBindClick'");
        target.itemValueSetMin = Utils.castView(view, R.id.d4, "field 'itemValueSetMin'", ItemLayout.class);
        itemValueSetMinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.c4, "field 'itemValueSetMax' and method 'onBindClick'");
        target.itemValueSetMax = Utils.castView(view, R.id.c4, "field 'itemValueSetMax'", ItemLayout.class);
        itemValueSetMaxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BloodSugarCustomEditActivity target = this.activity;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Cleared first, so any later unbind call hits the guard above instead of running a second
        // time.
        this.activity = null;

        target.itemStartTime = null;
        target.itemEndTime = null;
        target.titleLayout = null;
        target.itemValueSetMin = null;
        target.itemValueSetMax = null;

        // Listeners are removed before the view references are dropped, so the rows no longer call
        // into the activity after unbind.
        itemStartTimeView.setOnClickListener(null);
        this.itemStartTimeView = null;
        itemEndTimeView.setOnClickListener(null);
        this.itemEndTimeView = null;
        itemValueSetMinView.setOnClickListener(null);
        this.itemValueSetMinView = null;
        itemValueSetMaxView.setOnClickListener(null);
        this.itemValueSetMaxView = null;

        super.unbind();
    }
}
