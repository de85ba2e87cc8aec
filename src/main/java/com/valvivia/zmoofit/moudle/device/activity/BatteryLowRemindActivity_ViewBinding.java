/*
 * Binds the battery-low reminder screen's views onto its activity fields and sends clicks on the
 * value row to the activity's onBindClick. The constructor looks up each required view by id, and
 * unbind later clears those fields and the click listener. Unbind may run only once per binding:
 * the first call nulls the stored activity, so a second call finds it null and throws.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;
import com.valvivia.zmoofit.component.ItemLayout;
import com.valvivia.zmoofit.component.MsgItemLayout;

public class BatteryLowRemindActivity_ViewBinding extends TitleActivity_ViewBinding {

    /**
     * Held so unbind can reach the fields it filled; setting it to null on unbind is what marks
     * the binding as cleared.
     */
    public BatteryLowRemindActivity activity;

    public View itemBatteryLowRemindValueView;

    @UiThread
    public BatteryLowRemindActivity_ViewBinding(BatteryLowRemindActivity target, View source) {
        super(target, source);

        this.activity = target;

        target.itemBatteryLowRemind = Utils.findRequiredViewAsType(source, R.id.L1, "field 'itemBatteryLowRemind'", MsgItemLayout.class);
        View view;
        // The lookup message names both the field and the click method, so a missing view reports
        // which binding needed it.
        view = Utils.findRequiredView(source, R.id.M1, "field 'itemBatteryLowRemindValue' and method 'onBindClick'");
        target.itemBatteryLowRemindValue = Utils.castView(view, R.id.M1, "field 'itemBatteryLowRemindValue'", ItemLayout.class);
        // Kept so unbind can remove the click listener from this exact view.
        itemBatteryLowRemindValueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        target.viewLayout = Utils.findRequiredViewAsType(source, R.id.Yc, "field 'viewLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BatteryLowRemindActivity target = this.activity;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.activity = null;

        target.itemBatteryLowRemind = null;
        target.itemBatteryLowRemindValue = null;
        target.viewLayout = null;

        // The listener is removed before the reference is dropped, so the row no longer calls into
        // the activity after unbind.
        itemBatteryLowRemindValueView.setOnClickListener(null);
        this.itemBatteryLowRemindValueView = null;

        super.unbind();
    }
}
