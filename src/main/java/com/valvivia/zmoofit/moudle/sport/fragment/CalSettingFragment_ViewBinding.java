/*
 * Wires CalSettingFragment's fields to views found in the source view and routes clicks on the
 * custom and commit views to onBindClick. unbind reverses both steps and may run only once.
 */
package com.valvivia.zmoofit.moudle.sport.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.component.AutoSizeTextView;

public class CalSettingFragment_ViewBinding implements Unbinder {
    public CalSettingFragment target;

    /**
     * Kept so unbind can detach the click listeners after the fragment's fields are nulled.
     */
    public View customView;
    public View commitView;

    @UiThread
    public CalSettingFragment_ViewBinding(final CalSettingFragment target, View source) {
        this.target = target;

        View view;
        target.linLabelGroup = Utils.findRequiredViewAsType(source, R.id.D5, "field 'linLabelGroup'", LinearLayout.class);
        // One lookup serves both the field and the click target; castView then checks the view's
        // type for the field.
        view = Utils.findRequiredView(source, R.id.V8, "field 'tvCustom' and method 'onBindClick'");
        target.tvCustom = Utils.castView(view, R.id.V8, "field 'tvCustom'", TextView.class);
        customView = view;
        // Butterknife's debouncing listener drops rapid repeated clicks, so a quick double tap
        // runs onBindClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.j9, "field 'tvDistance'", TextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.pc, "field 'tvUnit'", TextView.class);
        view = Utils.findRequiredView(source, R.id.y, "field 'btnCommit' and method 'onBindClick'");
        target.btnCommit = Utils.castView(view, R.id.y, "field 'btnCommit'", AutoSizeTextView.class);
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        CalSettingFragment target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the fragment keeps no view references after unbinding.
        target.linLabelGroup = null;
        target.tvCustom = null;
        target.tvDistance = null;
        target.tvUnit = null;
        target.btnCommit = null;

        // Removing the listeners breaks the link from the views back to the fragment through the
        // click lambdas.
        customView.setOnClickListener(null);
        customView = null;
        commitView.setOnClickListener(null);
        commitView = null;
    }
}
