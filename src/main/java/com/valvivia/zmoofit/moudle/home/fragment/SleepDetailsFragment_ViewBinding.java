/*
 * Binds the sleep page's views and its toggle click onto a SleepDetailsFragment, on top of the
 * base binding, and undoes that on unbind. The constructor looks up each view by id in the
 * inflated source, stores it on the fragment and wires btn_change to onBindClick. unbind clears
 * those fields and the listener, then lets the base class clear its own.
 */
package com.valvivia.zmoofit.moudle.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.component.AutoSizeTextView;
import com.valvivia.zmoofit.component.SleepLayout;

public class SleepDetailsFragment_ViewBinding extends MvpDetailsBaseFragment_ViewBinding {
    /**
     * Lets unbind reach the fragment; it is null after unbind, which is how a second unbind is
     * detected.
     */
    public SleepDetailsFragment target;

    /**
     * Kept separately so the click listener can still be removed in unbind.
     */
    public View btnChangeView;

    @UiThread
    public SleepDetailsFragment_ViewBinding(final SleepDetailsFragment target, View source) {
        // The base binding runs first, so the inherited fields are bound before this class's own.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text only names the field in that error.
        target.tvSmallSleepLabel = Utils.findRequiredViewAsType(source, R.id.tv_small_sleep_label, "field 'tvSmallSleepLabel'", AutoSizeTextView.class);
        target.tvSmallSleepDesc = Utils.findRequiredViewAsType(source, R.id.tv_small_sleep_desc, "field 'tvSmallSleepDesc'", AutoSizeTextView.class);
        // Found first as a plain View so the same object can take the listener and then be cast
        // for the field.
        View view = Utils.findRequiredView(source, R.id.btn_change, "field 'btnChange' and method 'onBindClick'");
        target.btnChange = Utils.castView(view, R.id.btn_change, "field 'btnChange'", ImageView.class);
        btnChangeView = view;
        // DebouncingOnClickListener drops clicks that arrive right after another one, so one tap
        // flips the expanded state once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBindClick(clickedView);
            }
        });

        target.sleepLayout = Utils.findRequiredViewAsType(source, R.id.sleep_layout, "field 'layout'", SleepLayout.class);
        target.tvLightValue = Utils.findRequiredViewAsType(source, R.id.tv_light_value, "field 'tvLightValue'", TextView.class);
        target.tvDeepValue = Utils.findRequiredViewAsType(source, R.id.tv_deep_value, "field 'tvDeepValue'", TextView.class);
        target.tvAwakeValue = Utils.findRequiredViewAsType(source, R.id.tv_awake_value, "field 'tvAwakeValue'", TextView.class);

        target.tvLightDesc = Utils.findRequiredViewAsType(source, R.id.tv_light_desc, "field 'tvLightDesc'", TextView.class);
        target.tvDeepDesc = Utils.findRequiredViewAsType(source, R.id.tv_deep_desc, "field 'tvDeepDesc'", TextView.class);
        target.tvAwakeDesc = Utils.findRequiredViewAsType(source, R.id.tv_awake_desc, "field 'tvAwakeDesc'", TextView.class);
        target.rlaySmall = Utils.findRequiredViewAsType(source, R.id.rlay_small, "field 'rlaySmall'", RelativeLayout.class);
        target.viewAwakeLine = Utils.findRequiredView(source, R.id.view_awake_line, "field 'viewAwakeLine'");
    }

    @Override
    public void unbind() {
        SleepDetailsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing target before the fields makes a repeated unbind hit the check above.
        this.target = null;

        target.tvSmallSleepLabel = null;
        target.tvSmallSleepDesc = null;
        target.btnChange = null;
        target.sleepLayout = null;
        target.tvLightValue = null;
        target.tvDeepValue = null;
        target.tvAwakeValue = null;
        target.tvLightDesc = null;
        target.tvDeepDesc = null;
        target.tvAwakeDesc = null;
        target.rlaySmall = null;
        target.viewAwakeLine = null;

        btnChangeView.setOnClickListener(null);
        btnChangeView = null;

        // Base fields are cleared last, after this class's own.
        super.unbind();
    }
}
