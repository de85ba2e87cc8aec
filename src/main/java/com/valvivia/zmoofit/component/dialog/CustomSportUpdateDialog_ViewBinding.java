/*
 * Wires the views of CustomSportUpdateDialog to its fields by resource id and sends clicks on the
 * push and close views to onBindClick; unbind undoes all of this.
 */
package com.valvivia.zmoofit.component.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.component.AutoSizeTextView;
import com.valvivia.zmoofit.component.ProgressButton;

public class CustomSportUpdateDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind call throws.
     */
    public CustomSportUpdateDialog target;

    /**
     * The clickable views are kept so that unbind can remove their listeners.
     */
    public View tvPushView;
    public View imgCloseView;

    @UiThread
    public CustomSportUpdateDialog_ViewBinding(final CustomSportUpdateDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the view is missing or has the wrong type; the string
        // names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.bc, "field 'tvTitle'", AutoSizeTextView.class);
        target.imgPreview = Utils.findRequiredViewAsType(source, R.id.k1, "field 'imgPreview'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.Qa, "field 'tvPush' and method 'onBindClick'");
        target.tvPush = Utils.castView(view, R.id.Qa, "field 'tvPush'", ProgressButton.class);
        tvPushView = view;
        // The debouncing listener filters rapid repeated clicks before onBindClick sees them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.a1, "field 'imgClose' and method 'onBindClick'");
        target.imgClose = Utils.castView(view, R.id.a1, "field 'imgClose'", ImageView.class);
        imgCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        CustomSportUpdateDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.imgPreview = null;
        target.tvPush = null;
        target.imgClose = null;

        // The listeners are removed so the views no longer refer back to the dialog.
        tvPushView.setOnClickListener(null);
        tvPushView = null;
        imgCloseView.setOnClickListener(null);
        imgCloseView = null;
    }
}
