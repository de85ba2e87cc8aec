/*
 * Connects MvpDetailsBaseFragment's date tab, summary row and bar chart fields, and routes clicks
 * on the V4 view to OnClickEvent; unbind undoes both. A missing view or a wrong type throws during
 * binding. Clicks pass through DebouncingOnClickListener.
 */
package com.valvivia.zmoofit.moudle.home.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.component.CustomBarLayout;
import com.valvivia.zmoofit.component.DataItemLayout;
import com.valvivia.zmoofit.component.DateTabLayout;

public class MvpDetailsBaseFragment_ViewBinding implements Unbinder {
    public MvpDetailsBaseFragment target;

    /**
     * Held only so that unbind can detach the click listener.
     */
    public View clickView;

    @UiThread
    public MvpDetailsBaseFragment_ViewBinding(final MvpDetailsBaseFragment target, View source) {
        this.target = target;

        View view;
        target.mDateTabLayout = Utils.findRequiredViewAsType(source, R.id.l0, "field 'mDateTabLayout'", DateTabLayout.class);
        target.mDataItemLayout = Utils.findRequiredViewAsType(source, R.id.z7, "field 'mDataItemLayout'", DataItemLayout.class);
        target.barChart = Utils.findRequiredViewAsType(source, R.id.m, "field 'barChart'", CustomBarLayout.class);
        view = Utils.findRequiredView(source, R.id.V4, "method 'OnClickEvent'");
        clickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickEvent(v);
            }
        });
    }

    @Override
    public void unbind() {
        MvpDetailsBaseFragment target = this.target;
        // Unbinding twice throws. After unbinding, the fragment's view fields are null and the
        // click listener is removed.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mDateTabLayout = null;
        target.mDataItemLayout = null;
        target.barChart = null;
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
