/*
 * Binds the seven stat text views of the step page onto a StepDetailsFragment after the base
 * binding, and clears them again on unbind. No click listeners are set here, so unbind only nulls
 * the fields before calling the base unbind.
 */
package com.valvivia.zmoofit.moudle.home.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;

public class StepDetailsFragment_ViewBinding extends MvpDetailsBaseFragment_ViewBinding {

    public StepDetailsFragment target;

    @UiThread
    public StepDetailsFragment_ViewBinding(StepDetailsFragment target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has another type.
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        target.tvAvgDesc = Utils.findRequiredViewAsType(source, R.id.tv_avg_desc, "field 'tvAvgDesc'", TextView.class);
        target.tvAvg = Utils.findRequiredViewAsType(source, R.id.tv_avg, "field 'tvAvg'", TextView.class);
        target.tvCalorie = Utils.findRequiredViewAsType(source, R.id.tv_calorie, "field 'tvCalorie'", TextView.class);
        target.tvCalorieDesc = Utils.findRequiredViewAsType(source, R.id.tv_calorie_desc, "field 'tvCalorieDesc'", TextView.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
        target.tvDistanceDesc = Utils.findRequiredViewAsType(source, R.id.tv_distance_desc, "field 'tvDistanceDesc'", TextView.class);
    }

    @Override
    public void unbind() {
        StepDetailsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a second unbind throw at the check above.
        this.target = null;

        target.tvTotal = null;
        target.tvAvgDesc = null;
        target.tvAvg = null;
        target.tvCalorie = null;
        target.tvCalorieDesc = null;
        target.tvDistance = null;
        target.tvDistanceDesc = null;

        super.unbind();
    }
}
