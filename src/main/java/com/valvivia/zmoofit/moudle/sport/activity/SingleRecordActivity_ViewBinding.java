/*
 * Butter Knife binding that fills SingleRecordActivity's sportRecord tab layout from the view tree
 * and nulls it on unbind. The parent binding takes care of the title views.
 */
package com.valvivia.zmoofit.moudle.sport.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;
import com.valvivia.zmoofit.component.SportRecordTabLayout;

public class SingleRecordActivity_ViewBinding extends TitleActivity_ViewBinding {

    public SingleRecordActivity target;

    @UiThread
    public SingleRecordActivity_ViewBinding(SingleRecordActivity target, View source) {
        super(target, source);

        this.target = target;

        // If view K7 is missing or is not a SportRecordTabLayout, this throws, and the quoted
        // field name appears in the error.
        target.sportRecord = Utils.findRequiredViewAsType(
                source, R.id.K7, "field 'sportRecord'", SportRecordTabLayout.class);
    }

    @Override
    public void unbind() {
        SingleRecordActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {

            // Nulling target before the fields means a repeated unbind reaches the exception
            // instead of clearing twice.
            this.target = null;

            target.sportRecord = null;

            super.unbind();
        }
    }
}
