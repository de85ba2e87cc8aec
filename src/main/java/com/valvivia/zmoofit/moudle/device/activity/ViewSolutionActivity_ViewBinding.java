/*
 * Wires the settings button of ViewSolutionActivity to its goToSet handler through a debouncing
 * click listener. No view fields are assigned here, only the click. unbind detaches the listener
 * and throws if called twice.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;

public class ViewSolutionActivity_ViewBinding extends TitleActivity_ViewBinding {
    public ViewSolutionActivity target;

    /**
     * Held so unbind can remove the click listener; the activity keeps no field for this view.
     */
    public View goToSetView;

    @UiThread
    public ViewSolutionActivity_ViewBinding(ViewSolutionActivity target, View source) {
        super(target, source);
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.tv_go_setting, "method 'goToSet'");
        goToSetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToSet(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A null target means unbind already ran, so a repeat call fails instead of touching the
        // cleared view.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        goToSetView.setOnClickListener(null);
        goToSetView = null;
        super.unbind();
    }
}
