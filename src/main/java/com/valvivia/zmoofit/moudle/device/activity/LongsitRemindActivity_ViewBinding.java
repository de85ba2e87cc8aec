/*
 * Connects the long-sit reminder screen's fields to its layout views, and routes clicks on the
 * start time, end time and period rows to OnClickEvent. The constructor looks up each required
 * view, casts it, and keeps the three clickable ones so unbind can remove their listeners. unbind
 * clears the screen's fields and those listeners before the parent binding is released.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;
import com.valvivia.zmoofit.component.ItemLayout;
import com.valvivia.zmoofit.component.MsgItemLayout;

public class LongsitRemindActivity_ViewBinding extends TitleActivity_ViewBinding {
    public LongsitRemindActivity target;

    /**
     * Kept only so that unbind can detach the click listeners.
     */
    public View startTimeView;
    public View endTimeView;
    public View remindPeriodView;

    @UiThread public LongsitRemindActivity_ViewBinding(final LongsitRemindActivity target,
        View source) {
        super(target, source);
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent from the layout, and the message names the
        // field and method involved.
        view = Utils.findRequiredView(source, R.id.M3, "field 'itemStartTime' and method "
            + "'OnClickEvent'");
        target.itemStartTime = Utils.castView(view, R.id.M3, "field 'itemStartTime'", ItemLayout.class);
        startTimeView = view;
        // DebouncingOnClickListener drops clicks that arrive before the previous one has been
        // handled, so a quick double tap reaches OnClickEvent once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.OnClickEvent(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.q2, "field 'itemEndTime' and method "
            + "'OnClickEvent'");
        target.itemEndTime = Utils.castView(view, R.id.q2, "field 'itemEndTime'", ItemLayout.class);
        endTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.OnClickEvent(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.x3, "field 'itemRemindPeriod' and method "
            + "'OnClickEvent'");
        target.itemRemindPeriod = Utils.castView(view, R.id.x3, "field 'itemRemindPeriod'", ItemLayout.class);
        remindPeriodView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.OnClickEvent(clicked);
            }
        });
        target.itemTotal = Utils.findRequiredViewAsType(source, R.id.V3, "field 'itemTotal'", MsgItemLayout.class);
        target.viewLongsit = Utils.findRequiredView(source, R.id.ed, "field 'viewLongsit'");
    }

    @Override public void unbind() {
        LongsitRemindActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemStartTime = null;
        target.itemEndTime = null;
        target.itemRemindPeriod = null;
        target.itemTotal = null;
        target.viewLongsit = null;

        startTimeView.setOnClickListener(null);
        startTimeView = null;
        endTimeView.setOnClickListener(null);
        endTimeView = null;
        remindPeriodView.setOnClickListener(null);
        remindPeriodView = null;

        // The parent's unbind runs last, after this class's fields are released.
        super.unbind();
    }
}
