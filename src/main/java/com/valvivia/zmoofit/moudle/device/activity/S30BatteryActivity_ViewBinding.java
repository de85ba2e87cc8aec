/*
 * Wires five ItemLayout rows in the source view to S30BatteryActivity. The constructor looks up
 * each row by id, stores it in the activity's field and sends its clicks to the activity's
 * onBindClick; unbind undoes all of this. The raw views are also kept here, because unbind still
 * needs them to remove the listeners after it nulls the activity's fields. The constructor runs on
 * the UI thread with the inflated content as source, and unbind works only once.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;
import com.valvivia.zmoofit.component.ItemLayout;

public class S30BatteryActivity_ViewBinding extends TitleActivity_ViewBinding {
    /**
     * Set to null by unbind; a null here is how a second unbind call is detected.
     */
    public S30BatteryActivity target;

    /**
     * Same objects as the activity's item fields, held apart from them so unbind can still detach
     * their listeners after it nulls those fields.
     */
    public View durationView, intervalView, highView, middleView, lowView;

    @UiThread
    public S30BatteryActivity_ViewBinding(S30BatteryActivity target, View source) {
        // The parent binding runs first on the same target and source, before this class binds its
        // own rows.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws, with this description in the message, if no view with this id
        // exists under source, so a layout missing a row fails while binding rather than later.
        view = Utils.findRequiredView(source, R.id.n2, "field 'itemDuration' and method 'onBindClick'");
        // castView throws in the same way if the found view is not an ItemLayout.
        target.itemDuration = Utils.castView(view, R.id.n2, "field 'itemDuration'",
                ItemLayout.class);
        durationView = view;
        // ButterKnife's debouncing listener drops clicks on any debounced view until its posted
        // re-enable runs, so a fast double tap reaches onBindClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked row itself is passed on, so onBindClick can tell the rows apart by
                // id.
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
        view = Utils.findRequiredView(source, R.id.C2, "field 'itemHigh' and method 'onBindClick'");
        target.itemHigh = Utils.castView(view, R.id.C2, "field 'itemHigh'", ItemLayout.class);
        highView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.X2, "field 'itemMiddle' and method " +
                "'onBindClick'");
        target.itemMiddle = Utils.castView(view, R.id.X2, "field 'itemMiddle'", ItemLayout.class);
        middleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.T2, "field 'itemLow' and method 'onBindClick'");
        target.itemLow = Utils.castView(view, R.id.T2, "field 'itemLow'", ItemLayout.class);
        lowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        S30BatteryActivity target = this.target;
        // A second unbind fails loudly instead of touching views that are already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the rest of the cleanup so the check above catches any later call.
        this.target = null;

        target.itemDuration = null;
        target.itemInterval = null;
        target.itemHigh = null;
        target.itemMiddle = null;
        target.itemLow = null;

        // Listeners are removed through the kept views, because the activity's fields were already
        // nulled above.
        durationView.setOnClickListener(null);
        durationView = null;
        intervalView.setOnClickListener(null);
        intervalView = null;
        highView.setOnClickListener(null);
        highView = null;
        middleView.setOnClickListener(null);
        middleView = null;
        lowView.setOnClickListener(null);
        lowView = null;

        // Parent bindings are released last, after this class's own views.
        super.unbind();
    }
}
