/*
 * Butterknife binding that assigns ChangeAppLanguageActivity.recyclerView from view R.id.x6 during
 * construction and clears it in unbind, after the parent binding's own setup and before its
 * teardown.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;

public class ChangeAppLanguageActivity_ViewBinding extends TitleActivity_ViewBinding {
    public ChangeAppLanguageActivity target;

    @UiThread
    public ChangeAppLanguageActivity_ViewBinding(ChangeAppLanguageActivity target, View source) {
        super(target, source);
        this.target = target;

        // Butterknife's findRequiredViewAsType throws if the layout has no view with this id.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.x6, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ChangeAppLanguageActivity target = this.target;
        // Nulling target makes a second unbind throw instead of silently clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        super.unbind();
    }
}
