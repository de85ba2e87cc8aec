/*
 * Binds QuickReplyListActivity's title, list and tip views by id into the target's fields; no
 * click handlers are bound here, since the activity wires its own listeners.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;
import com.valvivia.zmoofit.component.TitleLayout;

public class QuickReplyListActivity_ViewBinding extends TitleActivity_ViewBinding {
    public QuickReplyListActivity target;

    @UiThread
    public QuickReplyListActivity_ViewBinding(QuickReplyListActivity target, View source) {
        super(target, source);

        this.target = target;
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.j8, "field 'titleLayout'", TitleLayout.class);
        // Each lookup fails if the id is absent from the layout, because findRequiredView requires
        // the view.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.J6, "field 'recyclerView'", RecyclerView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.Zb, "field 'tvTip'", TextView.class);
    }

    @Override
    public void unbind() {
        QuickReplyListActivity target = this.target;
        // Clearing twice throws, and the target fields are nulled before the base class unbinds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLayout = null;
        target.recyclerView = null;
        target.tvTip = null;

        super.unbind();
    }
}
