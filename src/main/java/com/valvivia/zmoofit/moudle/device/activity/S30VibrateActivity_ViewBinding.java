/*
 * Connects S30VibrateActivity to its layout through ButterKnife. The constructor first builds the
 * parent binding, then finds four required views by id, casts each into the activity's ItemLayout
 * fields, and sends every click to onBindClick through a debouncing listener. unbind reverses
 * this: it clears the fields, detaches the listeners, then unbinds the parent, and a second call
 * throws.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;
import com.valvivia.zmoofit.component.ItemLayout;

public class S30VibrateActivity_ViewBinding extends TitleActivity_ViewBinding {
    /**
     * Set to null by unbind; a null here marks the binding as already cleared.
     */
    public S30VibrateActivity target;

    /**
     * The raw views are kept so unbind can remove their click listeners after the activity's
     * fields are cleared.
     */
    public View viewItemType;

    public View viewItemDuration;

    public View viewItemInterval;

    public View viewItemLevel;

    @UiThread
    public S30VibrateActivity_ViewBinding(final S30VibrateActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, with this description in
        // the message, so a layout without one of the four rows fails when the screen binds.
        view = Utils.findRequiredView(source, R.id.X3, "field 'itemType' and method 'onBindClick'");
        target.itemType = Utils.castView(view, R.id.X3, "field 'itemType'", ItemLayout.class);
        viewItemType = view;
        // DebouncingOnClickListener drops repeat clicks that come in quick succession, so a double
        // tap opens one picker.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.n2, "field 'itemDuration' and method 'onBindClick'");
        target.itemDuration = Utils.castView(view, R.id.n2, "field 'itemDuration'", ItemLayout.class);
        viewItemDuration = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.I2, "field 'itemInterval' and method 'onBindClick'");
        target.itemInterval = Utils.castView(view, R.id.I2, "field 'itemInterval'", ItemLayout.class);
        viewItemInterval = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.O2, "field 'itemLevel' and method 'onBindClick'");
        target.itemLevel = Utils.castView(view, R.id.O2, "field 'itemLevel'", ItemLayout.class);
        viewItemLevel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        S30VibrateActivity target = this.target;
        // Guards against a second unbind, which would otherwise fail on the already-nulled view
        // fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so any later call hits the guard above.
        this.target = null;

        target.itemType = null;
        target.itemDuration = null;
        target.itemInterval = null;
        target.itemLevel = null;

        viewItemType.setOnClickListener(null);
        viewItemType = null;
        viewItemDuration.setOnClickListener(null);
        viewItemDuration = null;
        viewItemInterval.setOnClickListener(null);
        viewItemInterval = null;
        viewItemLevel.setOnClickListener(null);
        viewItemLevel = null;

        // The parent is unbound last, after this class has released its own views.
        super.unbind();
    }
}
