/*
 * Connects SosContactActivity's annotated fields and its click handler to the inflated views. Each
 * required view is looked up and cast, and the add button gets a debouncing listener that forwards
 * to onBindClick. unbind reverses all of this, and throws if the binding was already cleared.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;

public class SosContactActivity_ViewBinding extends TitleActivity_ViewBinding {
    /**
     * A non-null target marks the binding as live; unbind nulls it to detect a second call.
     */
    public SosContactActivity target;

    /**
     * Keeps its own reference to the add button so unbind can detach the listener after the
     * activity's field has been nulled.
     */
    public View addButtonView;

    @UiThread
    public SosContactActivity_ViewBinding(SosContactActivity target, View source) {
        super(target, source);
        this.target = target;
        target.linSosContactEmpty = Utils.findRequiredViewAsType(source, R.id.lin_sos_contact_empty,
                "field 'linSosContactEmpty'", LinearLayout.class);
        target.rcySosContact = Utils.findRequiredViewAsType(source, R.id.rcy_sos_contact,
                "field 'rcySosContact'", RecyclerView.class);
        target.linSosContactData = Utils.findRequiredViewAsType(source, R.id.lin_sos_contact_data,
                "field 'linSosContactData'", LinearLayout.class);
        View view;
        // Butter Knife throws when the id is missing from the layout, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_add_sos_contact, "field 'tvAddSosContact' " +
                "and " +
                "method 'onBindClick'");
        target.tvAddSosContact = Utils.castView(view, R.id.tv_add_sos_contact, "field " +
                "'tvAddSosContact'", TextView.class);
        addButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy lets this.target be cleared first while the activity's fields are still
        // reachable.
        SosContactActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.linSosContactEmpty = null;
        target.rcySosContact = null;
        target.linSosContactData = null;
        target.tvAddSosContact = null;
        addButtonView.setOnClickListener(null);
        addButtonView = null;
        super.unbind();
    }
}
