/*
 * Binds the pressure fragment's extra views and click handlers on top of the base binding. The
 * constructor looks up each required view, throwing if one is missing. It routes clicks on both
 * mode buttons to onBindClick through DebouncingOnClickListener, which drops rapid repeat clicks.
 * unbind may run only once: it nulls the fragment fields, detaches both listeners and then unbinds
 * the base.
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

public class PressureDetailsFragment_ViewBinding extends MvpDetailsMeasureBaseFragment_ViewBinding {

    /**
     * Holds the bound fragment until unbind; a null value means the bindings are already cleared.
     */
    public PressureDetailsFragment target63;

    /**
     * Kept so that unbind can remove the click listeners installed here.
     */
    public View allDayClickView;
    public View singleMeasureClickView;

    @UiThread
    public PressureDetailsFragment_ViewBinding(PressureDetailsFragment target, View source) {
        super(target, source);
        this.target63 = target;

        // The description strings name the field and method for the error message raised when the
        // view is missing or of the wrong type.
        View allDayView = Utils.findRequiredView(source, R.id.t, "field 'btnAllDay' and method 'onBindClick'");
        target.btnAllDay = Utils.castView(allDayView, R.id.t, "field 'btnAllDay'", Button.class);
        allDayClickView = allDayView;
        allDayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBindClick(view);
            }
        });

        View singleMeasureView = Utils.findRequiredView(source, R.id.O, "field 'btnSingleMeasure' and method 'onBindClick'");
        target.btnSingleMeasure = Utils.castView(singleMeasureView, R.id.O, "field 'btnSingleMeasure'", Button.class);
        singleMeasureClickView = singleMeasureView;
        singleMeasureView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBindClick(view);

            }
        });

        target.viewTop = Utils.findRequiredViewAsType(source, R.id.yd, "field 'viewTop'", RelativeLayout.class);
        target.viewSecond = Utils.findRequiredViewAsType(source, R.id.pd, "field 'viewSecond'", RelativeLayout.class);
        target.barChartSingle = Utils.findRequiredViewAsType(source, R.id.n, "field 'barChartSingle'", CustomBarLayout.class);
        target.llAllDayLayout = Utils.findRequiredView(source, R.id.N5, "field 'llAllDayLayout'");
    }

    @Override
    public void unbind() {
        PressureDetailsFragment target = target63;
        if (null == target) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so a second unbind call hits the exception above.
        target63 = null;

        target.btnAllDay = null;
        target.btnSingleMeasure = null;
        target.viewTop = null;
        target.viewSecond = null;
        target.barChartSingle = null;
        target.llAllDayLayout = null;

        allDayClickView.setOnClickListener(null);
        allDayClickView = null;
        singleMeasureClickView.setOnClickListener(null);
        singleMeasureClickView = null;

        // Base bindings are released last, after this class has cleared its own.
        super.unbind();
    }
}
