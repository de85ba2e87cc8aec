/*
 * Binds MoreFunctionHealthItemView's fields to views found by id and wires its clickable rows. The
 * constructor looks up each row in source, casts it into the target's field and, for the ten
 * clickable rows, keeps the view in its own field and attaches a debounced listener that forwards
 * to target.onBindClick. unbind reverses that work: it nulls the target's fields, detaches the
 * listeners and drops the held views. Calling it a second time throws, because the target
 * reference is cleared on the first call.
 */
package com.valvivia.zmoofit.component;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;

public class MoreFunctionHealthItemView_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. Null afterwards marks the bindings as cleared.
     */
    public MoreFunctionHealthItemView target;

    /**
     * Views are kept here as well as in the target, so unbind can detach their listeners after the
     * target's fields are nulled. Each of the next nine fields does the same for one row.
     */
    public View viewHrDetection;

    public View viewBloodPressure;

    public View viewOxygen;

    public View viewBloodSugar;

    public View viewEcg;

    public View viewPressure;

    public View viewBodyTemperature;

    public View viewBloodSugarCustom;

    public View viewHeartRateRemind;

    public View viewHrv;

    /**
     * source is the root searched by id. When the view binds itself, source is that same view. Any
     * missing id makes the find calls throw, and the quoted description appears in the error
     * message.
     */
    @UiThread
    public MoreFunctionHealthItemView_ViewBinding(final MoreFunctionHealthItemView target, View source) {
        this.target = target;

        View view;
        // Only bound as a field, with no click listener. The target sets its own check listener
        // after binding.
        target.itemWristBright = Utils.findRequiredViewAsType(source, R.id.k4, "field 'itemWristBright'", MsgItemLayout.class);
        // Finding the view before casting it lets the same view serve as the field and as the
        // click source. castView throws if the view is not an ItemLayout.
        view = Utils.findRequiredView(source, R.id.D2, "field 'itemHrDetection' and method 'onBindClick'");
        target.itemHrDetection = Utils.castView(view, R.id.D2, "field 'itemHrDetection'", ItemLayout.class);
        viewHrDetection = view;
        // The debouncing listener ignores further clicks until it re-enables on a later
        // main-thread pass, so a quick double tap opens one screen, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view on, so the target can choose the screen by its id.
                target.onBindClick(v);
            }
        });
        // Each of the remaining rows repeats the same steps: find, cast into the field, store the
        // view, and forward clicks.
        view = Utils.findRequiredView(source, R.id.Q1, "field 'itemBloodPressure' and method 'onBindClick'");
        target.itemBloodPressure = Utils.castView(view, R.id.Q1, "field 'itemBloodPressure'", ItemLayout.class);
        viewBloodPressure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.j3, "field 'itemOxygen' and method 'onBindClick'");
        target.itemOxygen = Utils.castView(view, R.id.j3, "field 'itemOxygen'", ItemLayout.class);
        viewOxygen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.O1, "field 'itemBloodSugar' and method 'onBindClick'");
        target.itemBloodSugar = Utils.castView(view, R.id.O1, "field 'itemBloodSugar'", ItemLayout.class);
        viewBloodSugar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.o2, "field 'itemEcg' and method 'onBindClick'");
        target.itemEcg = Utils.castView(view, R.id.o2, "field 'itemEcg'", ItemLayout.class);
        viewEcg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.q3, "field 'itemPressure' and method 'onBindClick'");
        target.itemPressure = Utils.castView(view, R.id.q3, "field 'itemPressure'", ItemLayout.class);
        viewPressure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.S1, "field 'itemBodyTemperature' and method 'onBindClick'");
        target.itemBodyTemperature = Utils.castView(view, R.id.S1, "field 'itemBodyTemperature'", ItemLayout.class);
        viewBodyTemperature = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });
        // itemBloodSugarCustom is protected in the target. This class can assign it because both
        // are in the same package.
        view = Utils.findRequiredView(source, R.id.P1, "field 'itemBloodSugarCustom' and method 'onBindClick'");
        target.itemBloodSugarCustom = Utils.castView(view, R.id.P1, "field 'itemBloodSugarCustom'", ItemLayout.class);
        viewBloodSugarCustom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });
        // This row's visibility is set by the target from two function numbers. Binding and clicks
        // work the same as for the other rows.
        view = Utils.findRequiredView(source, R.id.A2, "field 'itemHeartRateRemind' and method 'onBindClick'");
        target.itemHeartRateRemind = Utils.castView(view, R.id.A2, "field 'itemHeartRateRemind'", ItemLayout.class);
        viewHeartRateRemind = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });
        // Last clickable row. The ten stored views match the ten ids in the target's click list.
        view = Utils.findRequiredView(source, R.id.G2, "field 'itemHRV' and method 'onBindClick'");
        target.itemHRV = Utils.castView(view, R.id.G2, "field 'itemHRV'", ItemLayout.class);
        viewHrv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });
    }

    /**
     * Must run after the constructor and at most once.
     */
    @Override
    public void unbind() {
        MoreFunctionHealthItemView target = this.target;
        // A second call lands here because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a failure later in this method still leaves the binding
        // marked as cleared.
        this.target = null;

        // Nulling the fields drops the view's references to its rows. Any use of these fields
        // after unbind will see null.
        target.itemWristBright = null;
        target.itemHrDetection = null;
        target.itemBloodPressure = null;
        target.itemOxygen = null;
        target.itemBloodSugar = null;
        target.itemEcg = null;
        target.itemPressure = null;
        target.itemBodyTemperature = null;
        target.itemBloodSugarCustom = null;
        target.itemHeartRateRemind = null;
        target.itemHRV = null;

        // Removing listeners keeps the rows from holding the binding, and through it the target,
        // after unbind.
        viewHrDetection.setOnClickListener(null);
        viewHrDetection = null;
        viewBloodPressure.setOnClickListener(null);
        viewBloodPressure = null;
        viewOxygen.setOnClickListener(null);
        viewOxygen = null;
        viewBloodSugar.setOnClickListener(null);
        viewBloodSugar = null;
        viewEcg.setOnClickListener(null);
        viewEcg = null;
        viewPressure.setOnClickListener(null);
        viewPressure = null;
        viewBodyTemperature.setOnClickListener(null);
        viewBodyTemperature = null;
        viewBloodSugarCustom.setOnClickListener(null);
        viewBloodSugarCustom = null;
        viewHeartRateRemind.setOnClickListener(null);
        viewHeartRateRemind = null;
        viewHrv.setOnClickListener(null);
        viewHrv = null;
    }
}
