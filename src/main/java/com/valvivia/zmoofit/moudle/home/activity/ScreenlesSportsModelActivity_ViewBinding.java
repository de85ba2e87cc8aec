/*
 * Binds the single RecyclerView of the sport-mode list screen into ScreenlesSportsModelActivity
 * and clears it again in unbind. The lookup is required, so a layout without recycler_view, or
 * with a view of another class under that id, throws at construction.
 */
package com.valvivia.zmoofit.moudle.home.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;

public class ScreenlesSportsModelActivity_ViewBinding extends TitleActivity_ViewBinding {
    public ScreenlesSportsModelActivity activity;

    @UiThread
    public ScreenlesSportsModelActivity_ViewBinding(ScreenlesSportsModelActivity directTarget, View source) {
        super(directTarget, source);
        this.activity = directTarget;

        // The view is cast to RecyclerView; a different class under this id fails with the field
        // name in the message.
        directTarget.recyclerView = Utils.findRequiredViewAsType(source,  R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ScreenlesSportsModelActivity directTarget = this.activity;
        if (directTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The activity reference is cleared before the field, so a repeated unbind fails on the
        // null check.
        this.activity = null;
        directTarget.recyclerView = null;
        super.unbind();
    }
}
