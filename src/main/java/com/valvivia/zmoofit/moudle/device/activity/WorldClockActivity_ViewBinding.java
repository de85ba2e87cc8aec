/*
 * Binds the world clock screen's views onto a WorldClockActivity, on top of the binding its parent
 * class sets up. The constructor looks up each view by id in the source view, assigns it to the
 * activity's fields and attaches click handlers. unbind reverses all of this and can run only once
 * per binding.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;
import com.valvivia.zmoofit.component.ClearEditText;
import com.valvivia.zmoofit.component.ProgressButton;

public class WorldClockActivity_ViewBinding extends TitleActivity_ViewBinding {
    public WorldClockActivity target;

    public View viewEditQuery;
    public View viewAddCity;

    @UiThread
    public WorldClockActivity_ViewBinding(final WorldClockActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView fails with this descriptive message if the id is missing, so a layout
        // without these views breaks at bind time.
        view = Utils.findRequiredView(source, R.id.n0, "field 'editQuery' and method 'onBindClick'");
        target.editQuery = Utils.castView(view, R.id.n0, "field 'editQuery'", ClearEditText.class);
        viewEditQuery = view;
        // Both clickable views call the same onBindClick, so the activity must tell them apart by
        // the view passed in. The debouncing listener drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.Pb, "field 'tvAddCity' and method 'onBindClick'");
        target.tvAddCity = Utils.castView(view, R.id.Pb, "field 'tvAddCity'", ProgressButton.class);
        viewAddCity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });
        target.worldClockEmpty = Utils.findRequiredView(source, R.id.Jd, "field 'worldClockEmpty'");
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.J6, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    }

    @Override
    public void unbind() {
        WorldClockActivity target = this.target;
        // The first call nulls target, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editQuery = null;
        target.tvAddCity = null;
        target.worldClockEmpty = null;
        target.recyclerView = null;

        // The view references are kept only so their listeners can be detached here. super.unbind
        // runs last to clear the parent's bindings.
        viewEditQuery.setOnClickListener(null);
        viewEditQuery = null;
        viewAddCity.setOnClickListener(null);
        viewAddCity = null;

        super.unbind();
    }
}
