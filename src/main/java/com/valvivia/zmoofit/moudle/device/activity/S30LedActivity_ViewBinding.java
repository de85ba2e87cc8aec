package com.valvivia.zmoofit.moudle.device.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;
import com.valvivia.zmoofit.component.ItemLayout;
import com.valvivia.zmoofit.component.TitleLayout;

/**
 * Binds S30LedActivity's fields and its four clickable rows, as its annotations name them.
 */
public class S30LedActivity_ViewBinding extends TitleActivity_ViewBinding {
    public S30LedActivity target;

    public View typeView, colorView, durationView, intervalView;

    @UiThread
    public S30LedActivity_ViewBinding(S30LedActivity target, View source) {
        super(target, source);

        this.target = target;

        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.j8, "field 'titleLayout'",
                TitleLayout.class);
        typeView = bindRow(source, R.id.X3, "itemType");
        target.itemType = (ItemLayout) typeView;
        colorView = bindRow(source, R.id.a2, "itemColor");
        target.itemColor = (ItemLayout) colorView;
        durationView = bindRow(source, R.id.n2, "itemDuration");
        target.itemDuration = (ItemLayout) durationView;
        intervalView = bindRow(source, R.id.I2, "itemInterval");
        target.itemInterval = (ItemLayout) intervalView;
        target.viewLayout = Utils.findRequiredViewAsType(source, R.id.Yc, "field 'viewLayout'",
                LinearLayout.class);
    }

    private View bindRow(View source, int id, String field) {
        View view = Utils.findRequiredViewAsType(source, id, "field '" + field + "' and method 'onBindClick'",
                ItemLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });
        return view;
    }

    @Override
    public void unbind() {
        S30LedActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLayout = null;
        target.itemType = null;
        target.itemColor = null;
        target.itemDuration = null;
        target.itemInterval = null;
        target.viewLayout = null;

        for (View view : new View[]{typeView, colorView, durationView, intervalView}) {
            view.setOnClickListener(null);
        }
        typeView = colorView = durationView = intervalView = null;

        super.unbind();
    }
}
