/*
 * Butter Knife binding that assigns RecordActivity's listView from the inflated view tree and
 * clears it on unbind. The base binding handles the title views.
 */
package com.valvivia.zmoofit.moudle.sport.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;

public class RecordActivity_ViewBinding extends TitleActivity_ViewBinding {

    public RecordActivity target;

    @UiThread
    public RecordActivity_ViewBinding(RecordActivity target, View source) {
        super(target, source);

        this.target = target;

        // If view M5 is missing or is not a RecyclerView, this throws, and the quoted field name
        // appears in the error.
        target.listView = Utils.findRequiredViewAsType(
                source, R.id.M5, "field 'listView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RecordActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {

            // Clearing target first means a second unbind hits the IllegalStateException above.
            this.target = null;

            target.listView = null;

            super.unbind();
        }
    }
}
