/*
 * Binds EditCardActivity's recyclerView to view R.id.J6 in the source view through ButterKnife,
 * and unbind clears it again.
 */
package com.valvivia.zmoofit.moudle.home.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;

public class EditCardActivity_ViewBinding extends TitleActivity_ViewBinding {
    public EditCardActivity target;


    @UiThread
    public EditCardActivity_ViewBinding(EditCardActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails if the view is missing or is not a RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.J6, "field 'recyclerView'", RecyclerView.class);
    }


    @Override
    public void unbind() {
        EditCardActivity target = this.target;
        // A second unbind throws, because the first one sets target to null before clearing the
        // field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.recyclerView = null;

        super.unbind();
    }
}
