/*
 * Binds the views of S30CustomLedActivity from the inflated layout. The title bar and an outer
 * LinearLayout are only assigned to fields. Four ItemLayout rows are assigned and given debounced
 * click listeners that call the activity's onBindClick. The row views are kept here so unbind can
 * remove those listeners after it clears the activity's fields; unbind works once and then
 * releases the parent's bindings.
 */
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
 * 类&接口功能描述 自定义提醒灯
 */
public class S30CustomLedActivity_ViewBinding extends TitleActivity_ViewBinding {
    /**
     * Nulled by unbind; a null target marks the binding as already cleared.
     */
    public S30CustomLedActivity target;

    /**
     * Same views as the four clickable rows, kept so their listeners can be removed after the
     * activity's fields are nulled.
     */
    public View colorView, durationView, intervalView, statusView;

    @UiThread
    public S30CustomLedActivity_ViewBinding(S30CustomLedActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType finds and casts in one call, and throws with this description if
        // the id is missing or the type differs; the title bar gets no listener.
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.j8, "field 'titleLayout'",
                TitleLayout.class);
        // Clickable rows are found with findRequiredView first, so the plain View can be kept for
        // its listener.
        view = Utils.findRequiredView(source, R.id.a2, "field 'itemColor' and method 'onBindClick'");
        target.itemColor = Utils.castView(view, R.id.a2, "field 'itemColor'", ItemLayout.class);
        colorView = view;
        // All four rows call the same onBindClick, which tells them apart by the clicked view's
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.n2, "field 'itemDuration' and method 'onBindClick'");
        target.itemDuration = Utils.castView(view, R.id.n2, "field 'itemDuration'",
                ItemLayout.class);
        durationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.I2, "field 'itemInterval' and method "
                + "'onBindClick'");
        target.itemInterval = Utils.castView(view, R.id.I2, "field 'itemInterval'",
                ItemLayout.class);
        intervalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.N3, "field 'itemStatus' and method " +
                "'onBindClick'");
        target.itemStatus = Utils.castView(view, R.id.N3, "field 'itemStatus'", ItemLayout.class);
        statusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });
        // Bound last and without a listener; it is only assigned to the field.
        target.viewLayout = Utils.findRequiredViewAsType(source, R.id.Yc, "field 'viewLayout'",
                LinearLayout.class);
    }

    @Override
    public void unbind() {
        S30CustomLedActivity target = this.target;
        // Calling unbind a second time throws instead of acting on released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLayout = null;
        target.itemColor = null;
        target.itemDuration = null;
        target.itemInterval = null;
        target.itemStatus = null;
        target.viewLayout = null;

        // Listeners come off through the kept views, since the activity fields above are already
        // null.
        colorView.setOnClickListener(null);
        colorView = null;
        durationView.setOnClickListener(null);
        durationView = null;
        intervalView.setOnClickListener(null);
        intervalView = null;
        statusView.setOnClickListener(null);
        statusView = null;

        // Parent bindings are released after this class's own.
        super.unbind();
    }
}
