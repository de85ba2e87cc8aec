/*
 * Binds the search screen's text field and list from the inflated layout into the activity's
 * fields after the parent binding has handled the title views; unbind clears them again.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;
import com.valvivia.zmoofit.component.LoginClearEditText;

public class WorldCitySearchActivity_ViewBinding extends TitleActivity_ViewBinding {
    public WorldCitySearchActivity target;

    @UiThread
    public WorldCitySearchActivity_ViewBinding(WorldCitySearchActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails if an id is missing or its view has another type, so the
        // layout must hold both ids with these classes.
        target.mEdtWeather = Utils.findRequiredViewAsType(source, R.id.p0, "field 'mEdtWeather'", LoginClearEditText.class);
        target.mRcyWeather = Utils.findRequiredViewAsType(source, R.id.u6, "field 'mRcyWeather'", RecyclerView.class);

    }

    @Override
    public void unbind() {
        WorldCitySearchActivity target = this.target;
        // target is nulled on the first call before the fields are cleared, so a second unbind
        // throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mEdtWeather = null;
        target.mRcyWeather = null;

        super.unbind();
    }
}
