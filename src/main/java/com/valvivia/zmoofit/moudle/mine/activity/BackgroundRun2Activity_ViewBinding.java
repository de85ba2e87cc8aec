/*
 * Fills BackgroundRun2Activity's three bound views from the inflated layout and clears them on
 * unbind. No click listener is set here; the list listener comes from initTitleListeners.
 * findRequiredViewAsType throws if an id is missing or its view has another type.
 */
package com.valvivia.zmoofit.moudle.mine.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;

public class BackgroundRun2Activity_ViewBinding extends TitleActivity_ViewBinding {
    public BackgroundRun2Activity target;

    @UiThread
    public BackgroundRun2Activity_ViewBinding(BackgroundRun2Activity target, View source) {
        super(target, source);
        this.target = target;

        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.Ja, "field 'tvPhone'", TextView.class);
        target.tvSetMethod = Utils.findRequiredViewAsType(source, R.id.mb, "field 'tvSetMethod'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.M5, "field 'listView'", ListView.class);
    }

    @Override
    public void unbind() {
        BackgroundRun2Activity target = this.target;
        // A second unbind fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvPhone = null;
        target.tvSetMethod = null;
        target.listView = null;

        super.unbind();
    }
}
