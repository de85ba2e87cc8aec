/*
 * Binds the title layout and tab bar from the inflated view on construction, on top of the parent
 * title bindings, and nulls both on unbind before calling the parent; a second unbind throws
 * because target is already cleared.
 */
package com.valvivia.zmoofit.moudle.sport.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;
import com.valvivia.zmoofit.component.TitleLayout;

public class GlobalSettingActivity_ViewBinding extends TitleActivity_ViewBinding {
    public GlobalSettingActivity target;

    @UiThread
    public GlobalSettingActivity_ViewBinding(GlobalSettingActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup fails if the id is missing or the view is not of the requested type.
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.j8, "field 'titleLayout'", TitleLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.Y7, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        GlobalSettingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.titleLayout = null;
            target.tabLayout = null;
            super.unbind();
        }
    }
}
