/*
 * Adds the status image to the base measurement binding. unbind clears it, refuses a second call,
 * and then lets the base class clear its own fields.
 */
package com.valvivia.zmoofit.moudle.home.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;

public class EcgDetailsFragment_ViewBinding extends MvpDetailsMeasureBaseFragment_ViewBinding {
    public EcgDetailsFragment targetFragment;

    @UiThread
    public EcgDetailsFragment_ViewBinding(EcgDetailsFragment target, View source) {
        super(target, source);

        this.targetFragment = target;

        // A layout without this id, or with a view there that is not an ImageView, makes binding
        // fail at once.
        target.imgEcgStatus = Utils.findRequiredViewAsType(source, R.id.f1, "field 'imgEcgStatus'", ImageView.class);
    }

    @Override
    public void unbind() {
        EcgDetailsFragment target = this.targetFragment;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.targetFragment = null;

            target.imgEcgStatus = null;

            super.unbind();
        }
    }
}
