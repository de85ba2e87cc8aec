/*
 * Binds BpDetailsFragment's extra views with Butterknife on top of the base binding. The
 * constructor looks up both mode buttons, the two panels, the single chart and the toggle layout.
 * It routes button clicks through debouncing listeners to onBindClick. unbind reverses this once,
 * clearing the fragment fields and listeners before the base unbind runs.
 */
package com.valvivia.zmoofit.moudle.home.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.component.CustomBarLayout;

public class BpDetailsFragment_ViewBinding extends MvpDetailsMeasureBaseFragment_ViewBinding {
    /**
     * The bound fragment. It becomes null after unbind, which is how a second unbind call is
     * detected.
     */
    public BpDetailsFragment targetFragment;

    /**
     * Kept only so unbind can remove the click listeners.
     */
    public View allDayButtonView;
    public View singleMeasureButtonView;

    @UiThread
    public BpDetailsFragment_ViewBinding(BpDetailsFragment target, View source) {
        super(target, source);

        this.targetFragment = target;


        // findRequiredView throws if the id is missing from the layout. The description string
        // names the field and method for that error message.
        View view = Utils.findRequiredView(source, R.id.t, "field 'btnAllDay' and method 'onBindClick'");
        target.btnAllDay = Utils.castView(view, R.id.t, "field 'btnAllDay'", Button.class);
        allDayButtonView = view;
        // The listener passes on the clicked view, so onBindClick can tell the two buttons apart
        // by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });

        View singleMeasureView = Utils.findRequiredView(source, R.id.O, "field 'btnSingleMeasure' and method 'onBindClick'");
        target.btnSingleMeasure = Utils.castView(singleMeasureView, R.id.O, "field 'btnSingleMeasure'", Button.class);
        singleMeasureButtonView = singleMeasureView;
        singleMeasureView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });

        target.viewTop = Utils.findRequiredViewAsType(source, R.id.yd, "field 'viewTop'", RelativeLayout.class);
        target.viewSecond = Utils.findRequiredViewAsType(source, R.id.pd, "field 'viewSecond'", RelativeLayout.class);
        target.barChartSingle = Utils.findRequiredViewAsType(source, R.id.n, "field 'barChartSingle'", CustomBarLayout.class);
        target.llAllDayLayout = Utils.findRequiredView(source, R.id.N5, "field 'llAllDayLayout'");
    }

    @Override
    public void unbind() {
        BpDetailsFragment target = this.targetFragment;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.targetFragment = null;

            target.btnAllDay = null;
            target.btnSingleMeasure = null;
            target.viewTop = null;
            target.viewSecond = null;
            target.barChartSingle = null;
            target.llAllDayLayout = null;

            // The listeners are removed so the views no longer call into the fragment.
            // super.unbind runs last to clear the base fields.
            allDayButtonView.setOnClickListener(null);
            allDayButtonView = null;
            singleMeasureButtonView.setOnClickListener(null);
            singleMeasureButtonView = null;

            super.unbind();
        }
    }
}
