/*
 * Attaches the countdown fragment's number text and overlay layout from the inflated view; unbind
 * clears both fields and may run only once.
 */
package com.valvivia.zmoofit.moudle.sport.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;

public class MapCountDownFragment_ViewBinding implements Unbinder {

    public MapCountDownFragment target;

    @UiThread
    public MapCountDownFragment_ViewBinding(MapCountDownFragment target, View source) {
        this.target = target;

        // Both lookups throw if the id is absent or the view has another type.
        target.ivGoNum = Utils.findRequiredViewAsType(source, R.id.I4, "field 'ivGoNum'", TextView.class);
        target.viewGoNum = Utils.findRequiredViewAsType(source, R.id.Tc, "field 'viewGoNum'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MapCountDownFragment target = this.target;
        // Clearing target first is what makes a repeated unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivGoNum = null;
        target.viewGoNum = null;
    }
}
