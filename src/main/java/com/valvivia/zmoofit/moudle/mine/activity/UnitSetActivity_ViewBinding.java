/*
 * Wires the UnitSetActivity layout to the activity. The constructor finds each required view in
 * source, stores the typed ones into the activity's fields, and attaches debounced listeners that
 * forward clicks to OnClickEvent. Every view given a listener is also kept in a field here so
 * unbind can detach it. unbind clears the activity's fields and the listeners, then defers to the
 * superclass, and it succeeds only once per binding.
 */
package com.valvivia.zmoofit.moudle.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;
import com.valvivia.zmoofit.component.ItemLayout;

public class UnitSetActivity_ViewBinding extends TitleActivity_ViewBinding {
    /**
     * Nulled by unbind; a null value marks the binding as already released.
     */
    public UnitSetActivity target;

    public View viewItemDistanceUnit;

    public View viewItemWeatherUnit;

    public View viewUnitYyyy;

    public View viewRlayMetric;

    public View viewRlayImperial;

    public View viewRlayC;

    public View viewRlayF;

    public View viewUnitMm;

    public View viewUnitDd;

    @UiThread
    public UnitSetActivity_ViewBinding(final UnitSetActivity target, View source) {
        // The parent binds its own views from the same source before this class binds the unit
        // views.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from source, using the description string
        // in its message. So a layout without k2 fails here instead of leaving a null field.
        view = Utils.findRequiredView(source, R.id.k2, "field 'itemDistanceUnit' and method 'OnClickEvent'");
        // castView checks that the found view is an ItemLayout and reports a mismatch with the
        // same description.
        target.itemDistanceUnit = Utils.castView(view, R.id.k2, "field 'itemDistanceUnit'", ItemLayout.class);
        viewItemDistanceUnit = view;
        // The debouncing listener ignores a click that arrives before clicks are re-enabled on the
        // main thread. Its enabled flag is shared by every such listener, so one tap cannot fire
        // OnClickEvent twice or trigger two rows.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.h4, "field 'itemWeatherUnit' and method 'OnClickEvent'");
        target.itemWeatherUnit = Utils.castView(view, R.id.h4, "field 'itemWeatherUnit'", ItemLayout.class);
        viewItemWeatherUnit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.d7, "field 'rlayMetric' and method 'OnClickEvent'");
        target.rlayMetric = Utils.castView(view, R.id.d7, "field 'rlayMetric'", RelativeLayout.class);
        viewRlayMetric = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.c7, "field 'rlayImperial' and method 'OnClickEvent'");
        target.rlayImperial = Utils.castView(view, R.id.c7, "field 'rlayImperial'", RelativeLayout.class);
        viewRlayImperial = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.Y6, "field 'rlay_c' and method 'OnClickEvent'");
        target.rlay_c = Utils.castView(view, R.id.Y6, "field 'rlay_c'", RelativeLayout.class);
        viewRlayC = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.a7, "field 'rlayF' and method 'OnClickEvent'");
        target.rlayF = Utils.castView(view, R.id.a7, "field 'rlayF'", RelativeLayout.class);
        viewRlayF = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickEvent(p0);
            }
        });
        // These icons only show which option is selected and get no listener, so no view field is
        // kept for them.
        target.ivMetric = Utils.findRequiredViewAsType(source, R.id.Y4, "field 'ivMetric'", ImageView.class);
        target.ivImperial = Utils.findRequiredViewAsType(source, R.id.R4, "field 'ivImperial'", ImageView.class);
        target.ivC = Utils.findRequiredViewAsType(source, R.id.w4, "field 'ivC'", ImageView.class);
        target.ivF = Utils.findRequiredViewAsType(source, R.id.E4, "field 'ivF'", ImageView.class);
        target.ivUnitMM = Utils.findRequiredViewAsType(source, R.id.s5, "field 'ivUnitMM'", ImageView.class);
        target.ivUnitDD = Utils.findRequiredViewAsType(source, R.id.r5, "field 'ivUnitDD'", ImageView.class);
        target.ivUnitYYYY = Utils.findRequiredViewAsType(source, R.id.t5, "field 'ivUnitYYYY'", ImageView.class);
        // g7, Z6 and e7 are click targets only and are not stored in the activity. Their holder
        // names follow the icon each selects: g7 → format 0 (ivUnitYYYY), Z6 → 2 (ivUnitDD), e7 →
        // 1 (ivUnitMM).
        view = Utils.findRequiredView(source, R.id.g7, "method 'OnClickEvent'");
        viewUnitYyyy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.Z6, "method 'OnClickEvent'");
        viewUnitDd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.e7, "method 'OnClickEvent'");
        viewUnitMm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickEvent(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local before this.target is nulled, so its fields can still be
        // cleared below. A second call finds null and throws.
        UnitSetActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemDistanceUnit = null;
        target.itemWeatherUnit = null;
        target.rlayMetric = null;
        target.rlayImperial = null;
        target.rlay_c = null;
        target.rlayF = null;
        target.ivMetric = null;
        target.ivImperial = null;
        target.ivC = null;
        target.ivF = null;
        target.ivUnitMM = null;
        target.ivUnitDD = null;
        target.ivUnitYYYY = null;

        // Removing each listener drops the anonymous class's reference to the activity, so these
        // views stop calling back into it.
        viewItemDistanceUnit.setOnClickListener(null);
        viewItemDistanceUnit = null;
        viewItemWeatherUnit.setOnClickListener(null);
        viewItemWeatherUnit = null;
        viewRlayMetric.setOnClickListener(null);
        viewRlayMetric = null;
        viewRlayImperial.setOnClickListener(null);
        viewRlayImperial = null;
        viewRlayC.setOnClickListener(null);
        viewRlayC = null;
        viewRlayF.setOnClickListener(null);
        viewRlayF = null;
        viewUnitYyyy.setOnClickListener(null);
        viewUnitYyyy = null;
        viewUnitDd.setOnClickListener(null);
        viewUnitDd = null;
        viewUnitMm.setOnClickListener(null);
        viewUnitMm = null;

        // The parent releases its bindings last, after this class has released its own.
        super.unbind();
    }
}
