/*
 * Links KnowActivity's recyclerView field to the view with id J6 after the parent binding has run,
 * and clears that field again on unbind.
 */
package com.valvivia.zmoofit.moudle.home.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;

public class KnowActivity_ViewBinding extends TitleActivity_ViewBinding {

    public KnowActivity target;

    @UiThread
    public KnowActivity_ViewBinding(KnowActivity target, View source) {
        super(target, source);
        this.target = target;
        // Throws an exception naming the field if the layout has no RecyclerView with this id.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.J6,
                "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        KnowActivity target = this.target;
        if (target == null) {
            // A second unbind throws here because the first one cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;

        super.unbind();
    }
}
