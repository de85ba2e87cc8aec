/*
 * Finds the chart view by id and stores it in SportAltitudeFragment.scHr, failing if it is missing
 * or is not a SportChartLayout2. unbind clears that field, and a second call to unbind throws.
 */
package com.valvivia.zmoofit.moudle.sport.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.component.SportChartLayout2;

public class SportAltitudeFragment_ViewBinding implements Unbinder {
    public SportAltitudeFragment target;

    @UiThread
    public SportAltitudeFragment_ViewBinding(SportAltitudeFragment target, View source) {
        this.target = target;

        target.scHr = Utils.findRequiredViewAsType(source, R.id.m7, "field 'scHr'", SportChartLayout2.class);
    }

    @Override
    public void unbind() {
        SportAltitudeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the field drops the fragment's reference to the chart view.
        target.scHr = null;
    }
}
