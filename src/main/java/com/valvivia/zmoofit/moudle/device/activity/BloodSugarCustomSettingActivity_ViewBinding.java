/*
 * Binds the RecyclerView with id J6 from the inflated layout into the settings activity's
 * recyclerView field. On unbind, it clears that field before the parent binding releases its own
 * views.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;

public class BloodSugarCustomSettingActivity_ViewBinding extends TitleActivity_ViewBinding {
    public BloodSugarCustomSettingActivity activity;

    @UiThread
    public BloodSugarCustomSettingActivity_ViewBinding(BloodSugarCustomSettingActivity activity, View source) {
        super(activity, source);

        this.activity = activity;

        activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.J6, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BloodSugarCustomSettingActivity activity = this.activity;
        if (activity == null) {
            // A second unbind call fails here, because the first call already set the activity
            // reference to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        activity.recyclerView = null;

        super.unbind();
    }
}
