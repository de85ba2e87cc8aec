/*
 * Binds the activity's RecyclerView from the inflated layout on construction and clears it on
 * unbind, chaining to the parent title bindings for inherited views; a second unbind throws
 * because target is nulled by the first.
 */
package com.valvivia.zmoofit.moudle.sport.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;

public class BackGroundPermissionsActivity_ViewBinding extends TitleActivity_ViewBinding {
    public BackGroundPermissionsActivity target;

    @UiThread
    public BackGroundPermissionsActivity_ViewBinding(BackGroundPermissionsActivity target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType fails if R.id.M5 is absent or is not a RecyclerView.
        target.listView = Utils.findRequiredViewAsType(source, R.id.M5, "field 'listView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BackGroundPermissionsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.listView = null;
            super.unbind();
        }
    }
}
