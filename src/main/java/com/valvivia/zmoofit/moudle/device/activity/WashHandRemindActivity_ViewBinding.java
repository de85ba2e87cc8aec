/*
 * Binds WashHandRemindActivity's fields to the inflated views. The three clickable items also get
 * debouncing listeners that all forward to OnClickEvent, which tells them apart by view id. The
 * switch row and viewLongsit are only assigned, with no click wiring. unbind nulls every field,
 * detaches the three listeners and throws if the binding was already cleared.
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

public class WashHandRemindActivity_ViewBinding extends TitleActivity_ViewBinding {
    public WashHandRemindActivity target;

    /**
     * The three view fields keep the clickable items so unbind can remove their listeners after
     * the activity's fields are nulled.
     */
    public View itemStartTimeView;

    public View itemRemindCountView;

    public View itemIntervalTimeView;

    @UiThread
    public WashHandRemindActivity_ViewBinding(WashHandRemindActivity target, View source) {
        super(target, source);
        this.target = target;
        View view;
        // Each required lookup throws if the id is absent, and the description names both the
        // field and the method. castView then checks that the view is an ItemLayout.
        view = Utils.findRequiredView(source, R.id.item_start_time, "field 'itemStartTime' and " +
                "method 'OnClickEvent'");
        target.itemStartTime = Utils.castView(view, R.id.item_start_time, "field " +
                "'itemStartTime'", ItemLayout.class);
        itemStartTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickEvent(p0);
            }
        });
        View view1;
        view1 = Utils.findRequiredView(source, R.id.item_remind_count, "field 'itemRemindCount' " +
                "and method 'OnClickEvent'");
        target.itemRemindCount = Utils.castView(view1, R.id.item_remind_count, "field " +
                "'itemRemindCount'", ItemLayout.class);
        itemRemindCountView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickEvent(p0);
            }
        });
        View view2;
        view2 = Utils.findRequiredView(source, R.id.item_interval_time, "field 'itemIntervalTime' " +
                "and method 'OnClickEvent'");
        target.itemIntervalTime = Utils.castView(view2, R.id.item_interval_time, "field " +
                "'itemIntervalTime'", ItemLayout.class);
        itemIntervalTimeView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickEvent(p0);
            }
        });
        // Bound without a click listener; the activity attaches its own checked-change listener
        // instead.
        target.itemTotal = Utils.findRequiredViewAsType(source, R.id.item_total, "field " +
                "'itemTotal'", MsgItemLayout.class);
        // Bound as a plain View with no cast, since the activity only toggles its visibility.
        target.viewLongsit = Utils.findRequiredView(source, R.id.view_longsit, "field " +
                "'viewLongsit'");
    }

    @Override
    public void unbind() {
        // A local copy lets this.target be cleared first while the activity's fields are still
        // reachable; a null target means unbind already ran.
        WashHandRemindActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.itemStartTime = null;
        target.itemRemindCount = null;
        target.itemIntervalTime = null;
        target.itemTotal = null;
        target.viewLongsit = null;
        // Listeners are removed through the binding's own view references, which are still set
        // although the activity's fields were nulled above.
        itemStartTimeView.setOnClickListener(null);
        itemStartTimeView = null;
        itemRemindCountView.setOnClickListener(null);
        itemRemindCountView = null;
        itemIntervalTimeView.setOnClickListener(null);
        itemIntervalTimeView = null;
        super.unbind();
    }
}
