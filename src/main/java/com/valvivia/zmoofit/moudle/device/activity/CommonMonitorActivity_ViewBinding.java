/*
 * Connects a CommonMonitorActivity to its layout. The constructor finds the switch row, interval
 * row, hint text and spacer by id and writes them into the activity's fields. It then finds the
 * start and end rows, casts them to ItemLayout, and routes their clicks through debounced
 * listeners to OnClickEvent. unbind clears each field and listener, then lets the parent binding
 * clear its own.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;
import com.valvivia.zmoofit.component.ItemLayout;
import com.valvivia.zmoofit.component.MsgItemLayout;

public class CommonMonitorActivity_ViewBinding extends TitleActivity_ViewBinding {

    public CommonMonitorActivity target;
    public View endTimeView;
    public View startTimeView;

    @UiThread
    public CommonMonitorActivity_ViewBinding(final CommonMonitorActivity target, View source) {
        super(target, source);
        this.target = target;
        target.itemDetection = Utils.findRequiredViewAsType(source, R.id.h2, "field 'itemDetection'", MsgItemLayout.class);
        target.itemIntervalTime = Utils.findRequiredViewAsType(source, R.id.J2, "field 'itemIntervalTime'", ItemLayout.class);
        target.tvMonitorHint = Utils.findRequiredViewAsType(source, R.id.sa, "field 'tvMonitorHint'", TextView.class);
        target.vwEmpty = Utils.findRequiredView(source, R.id.Fd, "field 'vwEmpty'");
        // One lookup serves both the field and the click listener; the raw view is kept in
        // startTimeView so unbind can detach it.
        View view = Utils.findRequiredView(source, R.id.M3, "field 'itemStartTime' and method 'OnClickEvent'");
        target.itemStartTime = Utils.castView(view, R.id.M3, "field 'itemStartTime'", ItemLayout.class);
        this.startTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickEvent(v);
            }
        });
        // The end row gets the same treatment as the start row, and its clicks reach the same
        // OnClickEvent, which tells the two rows apart by id.
        View view2 = Utils.findRequiredView(source, R.id.q2, "field 'itemEndTime' and method 'OnClickEvent'");
        target.itemEndTime = Utils.castView(view2, R.id.q2, "field 'itemEndTime'", ItemLayout.class);
        this.endTimeView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickEvent(v);
            }
        });
    }

    @Override
    public void unbind() {
        CommonMonitorActivity target = this.target;
        // A second unbind fails here instead of clearing references that are already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.itemDetection = null;
        target.itemIntervalTime = null;
        target.tvMonitorHint = null;
        target.vwEmpty = null;
        target.itemStartTime = null;
        target.itemEndTime = null;
        // Removing the listeners stops later clicks from reaching the activity after its fields
        // are cleared.
        this.startTimeView.setOnClickListener(null);
        this.startTimeView = null;
        this.endTimeView.setOnClickListener(null);
        this.endTimeView = null;
        super.unbind();
    }
}
