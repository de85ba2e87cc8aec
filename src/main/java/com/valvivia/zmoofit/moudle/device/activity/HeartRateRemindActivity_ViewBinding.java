/*
 * Binds HeartRateRemindActivity's three rows, and routes clicks on the max and min rows to
 * OnClickEvent, on top of the TitleActivity_ViewBinding base. The two clickable views are kept in
 * fields so unbind can detach their listeners. Unbind clears every field, then calls the base
 * unbind.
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

public class HeartRateRemindActivity_ViewBinding extends TitleActivity_ViewBinding {
    public HeartRateRemindActivity target;

    @UiThread
    public HeartRateRemindActivity_ViewBinding(final HeartRateRemindActivity target, View source) {
        super(target, source);

        this.target = target;

        target.itemHrDetection = Utils.findRequiredViewAsType(source, R.id.D2, "field 'itemHrDetection'", MsgItemLayout.class);
        // One required lookup covers both the field and the click handler, so a missing view fails
        // naming both.
        View maxView = Utils.findRequiredView(source, R.id.E2, "field 'itemHrRemindMax' and method 'OnClickEvent'");
        target.itemHrRemindMax = Utils.castView(maxView, R.id.E2, "field 'itemHrRemindMax'", ItemLayout.class);
        // Kept so unbind can remove the listener from this view.
        itemHrRemindMaxView = maxView;
        // The debouncing listener drops rapid repeat taps, so a burst of taps reaches OnClickEvent
        // once.
        maxView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClickEvent(clickedView);
            }
        });
        // Same pattern as the max row; OnClickEvent tells the two apart by view id.
        View minView = Utils.findRequiredView(source, R.id.F2, "field 'itemHrRemindMin' and method 'OnClickEvent'");
        target.itemHrRemindMin = Utils.castView(minView, R.id.F2, "field 'itemHrRemindMin'", ItemLayout.class);
        itemHrRemindMinView = minView;
        minView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClickEvent(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        HeartRateRemindActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemHrDetection = null;
        target.itemHrRemindMax = null;
        target.itemHrRemindMin = null;
        // The anonymous listeners hold the activity, so they are detached before the view
        // references are dropped.
        itemHrRemindMaxView.setOnClickListener(null);
        itemHrRemindMaxView = null;
        itemHrRemindMinView.setOnClickListener(null);
        itemHrRemindMinView = null;

        super.unbind();
    }

    /**
     * Set only in the constructor and nulled in unbind.
     */
    public View itemHrRemindMaxView;
    public View itemHrRemindMinView;
}
