/*
 * Wires CustomSportFragment's RecyclerView field to the source view and clears it on unbind; a
 * second unbind throws IllegalStateException.
 */
package com.valvivia.zmoofit.moudle.sport.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;

public class CustomSportFragment_ViewBinding implements Unbinder {
    public CustomSportFragment target;

    @UiThread
    public CustomSportFragment_ViewBinding(CustomSportFragment target, View source) {
        this.target = target;

        target.rcySportCustom = Utils.findRequiredViewAsType(source, R.id.E6, "field 'rcySportCustom'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CustomSportFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Leaves the fragment holding no reference to the RecyclerView after unbinding.
        target.rcySportCustom = null;
    }
}
