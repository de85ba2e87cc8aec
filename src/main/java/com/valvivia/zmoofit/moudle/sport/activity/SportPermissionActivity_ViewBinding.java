/*
 * Butter Knife binding that assigns the four MsgItemLayout rows of SportPermissionActivity from
 * the view tree and nulls them again on unbind. The parent binding handles the title views.
 */
package com.valvivia.zmoofit.moudle.sport.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;
import com.valvivia.zmoofit.component.MsgItemLayout;

public class SportPermissionActivity_ViewBinding extends TitleActivity_ViewBinding {

    public SportPermissionActivity target;

    @UiThread
    public SportPermissionActivity_ViewBinding(SportPermissionActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each row is required. A missing id, or a view that is not a MsgItemLayout, throws an
        // error naming the quoted field. This happens before the activity's initTitle can use the
        // row.
        target.item_overlay = Utils.findRequiredViewAsType(
                source, R.id.i3, "field 'item_overlay'", MsgItemLayout.class);
        target.item_enable_battery_whitelist = Utils.findRequiredViewAsType(
                source, R.id.p2, "field 'item_enable_battery_whitelist'", MsgItemLayout.class);
        target.item_location_enable = Utils.findRequiredViewAsType(
                source, R.id.Q2, "field 'item_location_enable'", MsgItemLayout.class);
        target.item_gps_enable = Utils.findRequiredViewAsType(
                source, R.id.y2, "field 'item_gps_enable'", MsgItemLayout.class);
    }

    @Override
    public void unbind() {
        SportPermissionActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {

            // Clearing target first means a second unbind throws the IllegalStateException instead
            // of running again.
            this.target = null;

            // Nulling each row drops the activity's references to the bound views before the
            // parent binding unbinds.
            target.item_overlay = null;
            target.item_enable_battery_whitelist = null;
            target.item_location_enable = null;
            target.item_gps_enable = null;

            super.unbind();
        }
    }
}
