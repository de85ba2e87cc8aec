/*
 * Finds WeatherInfoActivity's location row and auto-location switch by id when the screen is bound
 * and sets both back to null on unbind. The title views are handled by the parent binding.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;
import com.valvivia.zmoofit.component.ItemLayout;
import com.valvivia.zmoofit.component.MsgItemLayout;

public class WeatherInfoActivity_ViewBinding extends TitleActivity_ViewBinding {
    public WeatherInfoActivity target;

    @UiThread
    public WeatherInfoActivity_ViewBinding(WeatherInfoActivity target, View source) {
        super(target, source);
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws if either id is missing from the layout or
        // is of a different view type.
        target.mItemLocationInfo = Utils.findRequiredViewAsType(source, R.id.R2,
                "field 'mItemLocationInfo'", ItemLayout.class);
        target.mItemLayoutEnable = Utils.findRequiredViewAsType(source, R.id.Q2,
                "field 'mItemLayoutEnable'", MsgItemLayout.class);
    }

    @Override
    public void unbind() {
        WeatherInfoActivity target = this.target;
        // target is cleared on the first unbind, so a second call throws instead of clearing
        // fields that are already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mItemLocationInfo = null;
            target.mItemLayoutEnable = null;

            super.unbind();
        }
    }
}
